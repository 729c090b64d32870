/*
 * Wraps a list of DataBean replies with twelve String fields, the same ones as
 * RepliesUserBean.ReplyDataBean plus reply_rid. Every field here has a setter, so callers can
 * rewrite an entry in place. Neither class is Serializable, so entries cannot go through Java
 * serialization the way ReplyDataBean objects can.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class ReplyDetailBean {
    /**
     * Null until filled from outside. The class has no setter for it, so entries cannot be
     * attached through this class's own methods.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String comment;
        private String ctime;
        private String nick_name;
        private String nmuid;
        private String reply_name;
        private String reply_nmuid;
        private String rid;
        private String rkind;
        private String uid;
        private String reply_rid;
        private String reply_uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getNmuid() {
            return nmuid;
        }

        /**
         * Each setter stores the given String as is, null included, and nothing here keeps related
         * fields such as rid and reply_rid consistent.
         */
        public void setNmuid(String nmuid) {
            this.nmuid = nmuid;
        }

        public String getReply_name() {
            return reply_name;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public String getReply_nmuid() {
            return reply_nmuid;
        }

        public void setReply_nmuid(String reply_nmuid) {
            this.reply_nmuid = reply_nmuid;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getRkind() {
            return rkind;
        }

        public void setRkind(String rkind) {
            this.rkind = rkind;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Sets the one field absent from RepliesUserBean.ReplyDataBean, so copying an entry into
         * that type drops this value.
         */
        public void setReply_rid(String reply_rid) {
            this.reply_rid = reply_rid;
        }

        public void setReply_uid(String reply_uid) {
            this.reply_uid = reply_uid;
        }
    }
}
