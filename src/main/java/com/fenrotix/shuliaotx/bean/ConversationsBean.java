/*
 * Holds conversations one level deeper than most beans here. data is an object whose list field
 * holds the entries, each with avatar, content, ctime, list_id, nick_name and num strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class ConversationsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reading the entries takes getData().getList(), and either step may return null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String avatar;
            private String content;
            private String ctime;
            private String list_id;
            private String nick_name;
            /**
             * num is a string; parse it with a null check before using it as a number.
             */
            private String num;

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCtime() {
                return ctime;
            }

            public String getList_id() {
                return list_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
