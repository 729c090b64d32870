/*
 * Holds a list of dialogue entries. Unlike most beans here, each entry also has setters, so code
 * can build or change entries as well as read them.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class DialogueBean {
    /**
     * Returns the held list reference, or null when unset.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String content;
        private String ctime;
        private String letter_id;
        /**
         * type is the only int in this entry. It defaults to 0 when never set, so a 0 cannot be
         * told apart from an absent value.
         */
        private int type;
        private String uid;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getLetter_id() {
            return letter_id;
        }

        public void setLetter_id(String letter_id) {
            this.letter_id = letter_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
