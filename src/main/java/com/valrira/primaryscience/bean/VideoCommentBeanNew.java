/*
 * One page of comments: data holds the entries and page.total the overall count. Each DataBean
 * keeps like and is_like as Strings. Only these two have setters, so a screen can change a
 * comment's like state locally without reloading the page.
 */
package com.valrira.primaryscience.bean;

import java.util.List;

/**
 * 视频评论一页
 */
public class VideoCommentBeanNew {
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * An int, unlike the string counters in DataBean. It reads 0 when absent.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class DataBean {
        private String id;
        private String avatar;
        private String nick;
        /**
         * Field names match the reply's snake_case keys, because no name mapping is declared here.
         */
        private String create_time;
        private LevelBean level;
        private String content;
        private String reply;
        /**
         * A count stored as text, so changing it means parsing to a number and formatting back.
         */
        private String like;
        private String is_like;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getCreate_time() {
            return create_time;
        }

        public LevelBean getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }
    }

    public static class LevelBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
