/*
 * Holds a list of DataBean entries. Each keeps a title, content, kind, state and two dates as
 * Strings, readable only through getters and null until filled.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class SearchTopicBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String content;
        private String kind;
        /**
         * Both dates are raw strings, so ordering entries by time needs parsing first.
         */
        private String lastrec_date;
        private String pub_date;
        /**
         * The reply count is text and must be parsed before any arithmetic.
         */
        private String replies;
        private String sid;
        private String state;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getKind() {
            return kind;
        }

        public String getLastrec_date() {
            return lastrec_date;
        }

        public String getPub_date() {
            return pub_date;
        }

        public String getReplies() {
            return replies;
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
