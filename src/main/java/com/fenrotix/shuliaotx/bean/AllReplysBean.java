/*
 * Holds one reply under data. It carries avatar, nick_name and uid, the comment and ctime, rid and
 * rkind, nmuid, and reply_name with reply_uid. The last two take the place of AllMessageBean's
 * reply_name and reply_rid.
 */
package com.fenrotix.shuliaotx.bean;

public class AllReplysBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String comment;
        private String ctime;
        private String nick_name;
        private String nmuid;
        private String reply_name;
        private String reply_uid;
        private String rid;
        /**
         * nmuid and rkind are plain strings like the rest; nothing here checks or converts them.
         */
        private String rkind;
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

        public String getNmuid() {
            return nmuid;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getReply_uid() {
            return reply_uid;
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
