/*
 * Wraps one DataBean of five strings: avatar, gender, nick_name, uid and userstate. Each is null
 * until filled and can only be read through its getter.
 */
package com.fenrotix.shuliaotx.bean;

public class User {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String gender;
        private String nick_name;
        private String uid;
        /**
         * userstate is a String, so a state check compares text.
         */
        private String userstate;

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUid() {
            return uid;
        }

        public String getUserstate() {
            return userstate;
        }
    }
}
