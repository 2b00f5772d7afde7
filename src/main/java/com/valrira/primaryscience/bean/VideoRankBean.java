/*
 * Holds the video credit ranking, where RankBean is one ranked entry with user id, nick, avatar
 * and credits, all kept as strings and read only through getters.
 */
package com.valrira.primaryscience.bean;

/**
 * 视频积分排行
 */
public class VideoRankBean {

    public static class RankBean {
        private String user_id;
        private String nick;
        private String avatar;
        /**
         * Credits arrive as a string, so sorting or adding them needs parsing first.
         */
        private String credits;

        public String getUser_id() {
            return user_id;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCredits() {
            return credits;
        }
    }
}
