/*
 * data bundles three parts: a list of LikeUserBean, a list of RepliesUserBean and one
 * TopicDetailsBean. LikeUserBean is the only nested type here with setters, so its avatar and uid
 * are the only values a caller can replace once the tree is filled. Any part not filled reads
 * null, so a caller must check each list before iterating it.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class TopicDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LikeUserBean> likeUser;
        private List<RepliesUserBean> repliesUser;
        private TopicDetailsBean topicDetails;

        public List<LikeUserBean> getLikeUser() {
            return likeUser;
        }

        /**
         * RepliesUserBean is its own top-level type, and the same type backs ReplysBean.data, so
         * one record shape serves both.
         */
        public List<RepliesUserBean> getRepliesUser() {
            return repliesUser;
        }

        public TopicDetailsBean getTopicDetails() {
            return topicDetails;
        }

        public static class LikeUserBean {
            private String avatar;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            /**
             * Plain assignment with no check; null is accepted and later returned as is.
             */
            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUid() {
                return uid;
            }

            /**
             * Like setAvatar, it stores the value as given, null included.
             */
            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        public static class TopicDetailsBean {
            private String avatar;
            private String collect;
            private String collectStatus;
            private String college;
            private String content;
            private String ctime;
            private String department;
            private String likeStatus;
            /**
             * likes, read and replies are counts kept as text. TopicDetailsBean has no setters, so
             * none of them can be updated in place here.
             */
            private String likes;
            private String nick_name;
            private String nmuid;
            /**
             * A list of strings that is null when absent; an empty list and a missing one are
             * different cases, and a caller must handle both.
             */
            private List<String> pic;
            private String read;
            private String replies;
            private String title;
            private String uid;
            private String vip_level;

            public String getAvatar() {
                return avatar;
            }

            public String getCollect() {
                return collect;
            }

            public String getCollectStatus() {
                return collectStatus;
            }

            public String getCollege() {
                return college;
            }

            public String getContent() {
                return content;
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

            public List<String> getPic() {
                return pic;
            }

            public String getRead() {
                return read;
            }

            public String getReplies() {
                return replies;
            }

            public String getTitle() {
                return title;
            }

            public String getUid() {
                return uid;
            }

            public String getVip_level() {
                return vip_level;
            }
        }
    }
}
