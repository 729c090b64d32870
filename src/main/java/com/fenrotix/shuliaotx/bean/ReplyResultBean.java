/*
 * Read-only holder for one record: the outer class wraps a single DataBean in data, and DataBean
 * keeps every value, counts and times included, as a String that only a getter exposes.
 */
package com.fenrotix.shuliaotx.bean;

public class ReplyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * There are no setters, so code outside can read these values but not change them, and any
     * field never filled reads null.
     */
    public static class DataBean {
        private String avatar;
        private String college;
        private String comment;
        private String ctime;
        private String department;
        private String likeStatus;
        /**
         * Kept as text like the other fields, so a caller that needs a number must parse it;
         * Integer.parseInt throws on null or on non-digit text.
         */
        private String likes;
        private String nick_name;
        private String nmuid;
        private String rid;
        private String rkind;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getCollege() {
            return college;
        }

        public String getComment() {
            return comment;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDepartment() {
            return department;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public String getLikes() {
            return likes;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getNmuid() {
            return nmuid;
        }

        public String getRid() {
            return rid;
        }

        public String getRkind() {
            return rkind;
        }

        public String getUid() {
            return uid;
        }
    }
}
