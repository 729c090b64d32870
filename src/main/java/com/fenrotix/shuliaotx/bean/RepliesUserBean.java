/*
 * Describes one reply with its author fields and a replyData list of nested ReplyDataBean entries.
 * Unlike most beans here it is flat, it has setters for most fields, and it is Serializable at
 * both levels. An instance can therefore be edited in place and then passed through Java
 * serialization as a whole.
 */
package com.fenrotix.shuliaotx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field makes earlier serialized instances unreadable.
 */
public class RepliesUserBean implements Serializable {
    private String avatar;
    private String college;
    private String comment;
    private String ctime;
    private String department;
    /**
     * Text like likes, so updating either one means replacing the whole String, for example "2"
     * becomes "3" after the caller parses it and adds one.
     */
    private String hfnum;
    private String likeStatus;
    private String likes;
    private String nick_name;
    private String nmuid;
    /**
     * Has a getter but no setter, so no code in this class assigns it. The getter returns the
     * stored reference, so changes made through the returned list affect this object.
     */
    private List<ReplyDataBean> replyData;
    private String rid;
    private String rkind;
    private String uid;
    /**
     * Readable through its getter, but like replyData it has no setter.
     */
    private String vip_level;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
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

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHfnum() {
        return hfnum;
    }

    public void setHfnum(String hfnum) {
        this.hfnum = hfnum;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    /**
     * Like setLikes, this stores the given String as is with no validation, so getLikeStatus
     * returns a null or unexpected value unchanged.
     */
    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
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

    public void setNmuid(String nmuid) {
        this.nmuid = nmuid;
    }

    public List<ReplyDataBean> getReplyData() {
        return replyData;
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

    public String getVip_level() {
        return vip_level;
    }

    /**
     * Also Serializable, which the outer class needs, because serializing a RepliesUserBean writes
     * each element of replyData and a non-serializable element would make that throw.
     */
    public static class ReplyDataBean implements Serializable {
        private String avatar;
        private String comment;
        private String ctime;
        private String nick_name;
        /**
         * nmuid, reply_nmuid and rkind have getters only in this nested class, while the other
         * fields have both getter and setter.
         */
        private String nmuid;
        private String reply_name;
        private String reply_nmuid;
        private String reply_uid;
        private String rid;
        private String rkind;
        private String uid;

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

        public String getReply_name() {
            return reply_name;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public String getReply_nmuid() {
            return reply_nmuid;
        }

        public String getReply_uid() {
            return reply_uid;
        }

        public void setReply_uid(String reply_uid) {
            this.reply_uid = reply_uid;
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

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
