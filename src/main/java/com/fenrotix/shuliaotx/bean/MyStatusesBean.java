/*
 * Models a three-level tree: a list of DataBean groups, each pairing a time string with a list of
 * ListBean posts, and a post may carry a nested RepostContentBean. Fields are read through
 * getters. Only likeStatus and likes on ListBean have setters, so those two can be changed in
 * place on an object that already exists, while every other field keeps the value it was filled
 * with.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class MyStatusesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null or empty when a group has no posts, because there is no initializer.
         */
        private List<ListBean> list;
        private String time;

        public List<ListBean> getList() {
            return list;
        }

        public String getTime() {
            return time;
        }

        public static class ListBean {
            private String age;
            private String avatar;
            private String college;
            private String content;
            private String department;
            private String gender;
            private String kind;
            private String likeStatus;
            private String likes;
            private String nick_name;
            /**
             * A list of strings rather than a single value, so a post can hold zero or more
             * entries, and the field is null when nothing filled it.
             */
            private List<String> pic;
            private String replies;
            /**
             * A nested object with its own kind, pic and title. It is null whenever it was not
             * filled, so check it before calling its getters.
             */
            private RepostContentBean repost_content;
            private String repost_id;
            private String sid;
            private String stamp;
            private String title;
            private String uid;

            public String getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCollege() {
                return college;
            }

            public String getContent() {
                return content;
            }

            public String getDepartment() {
                return department;
            }

            public String getGender() {
                return gender;
            }

            public String getKind() {
                return kind;
            }

            public String getLikeStatus() {
                return likeStatus;
            }

            /**
             * Lets a caller overwrite the stored state in place with any String, since no
             * validation happens here.
             */
            public void setLikeStatus(String likeStatus) {
                this.likeStatus = likeStatus;
            }

            public String getLikes() {
                return likes;
            }

            /**
             * Like setLikeStatus, this stores the text as given. Incrementing a count means
             * parsing it, adding and writing back a String, for example "4" becomes "5".
             */
            public void setLikes(String likes) {
                this.likes = likes;
            }

            public String getNick_name() {
                return nick_name;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getReplies() {
                return replies;
            }

            public RepostContentBean getRepost_content() {
                return repost_content;
            }

            public String getRepost_id() {
                return repost_id;
            }

            public String getSid() {
                return sid;
            }

            public String getStamp() {
                return stamp;
            }

            public String getTitle() {
                return title;
            }

            public String getUid() {
                return uid;
            }

            public static class RepostContentBean {
                private String kind;
                private List<String> pic;
                private String title;

                public String getKind() {
                    return kind;
                }

                public List<String> getPic() {
                    return pic;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
