/*
 * Holds one message under data rather than a list. The message has avatar, nick_name and uid, the
 * comment and its ctime, and rid, reply_rid and reply_name strings.
 */
package com.fenrotix.shuliaotx.bean;

public class AllMessageBean {
    /**
     * A single object, unlike list-shaped beans such as GetCommentBean. It is null when unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String comment;
        private String ctime;
        private String nick_name;
        private String reply_name;
        private String reply_rid;
        private String rid;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getCtime() {
            return ctime;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getReply_rid() {
            return reply_rid;
        }

        public String getRid() {
            return rid;
        }

        public String getUid() {
            return uid;
        }
    }
}
