/*
 * Wraps a list of DataBean records whose eight String fields, from avatar to title, are only read
 * back through getters, and the class never assigns any of them itself.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class MyCollectionBean {
    /**
     * May be null as well as empty, since no initializer creates a list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        /**
         * Kept as raw text, so any date parsing or formatting is left to the caller.
         */
        private String ctime;
        private String id;
        private String kind;
        private String nick_name;
        private String sid;
        private String state;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public String getCtime() {
            return ctime;
        }

        public String getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSid() {
            return sid;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }
    }
}
