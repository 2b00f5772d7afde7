/*
 * Course detail as parsed from JSON by Gson: top-level course fields, int flags such as is_buy and
 * in_cart, progress counters, an exercise summary, a trial video and a list of videos. Counts and
 * prices are mostly Strings, while flags and progress are ints, so callers must parse or compare
 * each kind accordingly. Only VideosBean has setters, for dateline, like and liked, which lets a
 * screen update one video's state in place.
 */
package com.valrira.primaryscience.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程详情
 */
public class VideoDetailBean {
    private String title;
    private String pic_url;
    private String desc_img;
    /**
     * price and yprice are kept as text, so any arithmetic or comparison must parse them first.
     */
    private String price;
    private String yprice;
    private String buyer_num;
    private String star;
    private int user_star;
    /**
     * Gson leaves primitive fields at their default, so each int flag and counter reads 0 when its
     * key is missing.
     */
    private int is_buy;
    private int in_cart;
    private int last_study;
    private int complete_video;
    private String video_num;
    private String total_video_num;
    private String question_num;
    private ExerciseBean exercise;
    private TryVideoBean try_video;
    /**
     * Null when the reply has no videos key, so callers must check before iterating.
     */
    private List<VideosBean> videos;

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public String getStar() {
        return star;
    }

    public int getUser_star() {
        return user_star;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getLast_study() {
        return last_study;
    }

    public int getComplete_video() {
        return complete_video;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getTotal_video_num() {
        return total_video_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public ExerciseBean getExercise() {
        return exercise;
    }

    public TryVideoBean getTry_video() {
        return try_video;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class ExerciseBean {
        private String id;
        private String q_num;
        /**
         * "do" is a Java keyword, so the JSON key maps to doX through this annotation. Renaming
         * doX is harmless, but changing the annotation value breaks parsing.
         */
        @SerializedName("do")
        private String doX;

        public String getId() {
            return id;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getDoX() {
            return doX;
        }
    }

    public static class TryVideoBean {
        /**
         * The trial video is identified only by this pl_id.
         */
        private String pl_id;

        public String getPl_id() {
            return pl_id;
        }
    }

    public static class VideosBean {
        private String vid;
        private String pl_id;
        private String title;
        private String isfree;
        private String img;
        private String dateline;
        private String question_num;
        /**
         * An int, while question_num is a String, so comparing progress with the total needs a
         * parse.
         */
        private int complete_question;
        private String rate_rate;
        private String like;
        private int liked;
        private String last_position;
        private String is_complete;

        public String getVid() {
            return vid;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getImg() {
            return img;
        }

        public String getDateline() {
            return dateline;
        }

        /**
         * The setters change an entry in place. getVideos returns the bean's own list, so the
         * change is seen by everyone holding this bean.
         */
        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public int getComplete_question() {
            return complete_question;
        }

        public String getRate_rate() {
            return rate_rate;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public String getLast_position() {
            return last_position;
        }

        public String getIs_complete() {
            return is_complete;
        }
    }
}
