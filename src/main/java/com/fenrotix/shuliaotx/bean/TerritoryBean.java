/*
 * data splits into info, which holds three summary values, and list, which holds the item records.
 * Neither part has setters, though a caller can still change the list object that getList returns.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class TerritoryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * reply_num, today_topic and topic_num are Strings, so sums or comparisons need parsing
         * first.
         */
        public static class InfoBean {
            private String reply_num;
            private String today_topic;
            private String topic_num;

            public String getReply_num() {
                return reply_num;
            }

            public String getToday_topic() {
                return today_topic;
            }

            public String getTopic_num() {
                return topic_num;
            }
        }

        /**
         * Each entry keeps its two times, ctime and rplies_ctime, as raw strings. Ordering by time
         * must parse them, since text order matches time order only for fixed-width formats.
         */
        public static class ListBean {
            private String avatar;
            private String content;
            private String ctime;
            private String kind;
            /**
             * The reply count is text, and an entry not filled reads null, so parse it with a null
             * check.
             */
            private String replies;
            private String rplies_ctime;
            private String sid;
            private String state;
            private String title;
            private String topic_type_name;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCtime() {
                return ctime;
            }

            public String getKind() {
                return kind;
            }

            public String getReplies() {
                return replies;
            }

            public String getRplies_ctime() {
                return rplies_ctime;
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

            public String getTopic_type_name() {
                return topic_type_name;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}
