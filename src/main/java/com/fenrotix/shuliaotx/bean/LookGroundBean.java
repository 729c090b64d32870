/*
 * Holds one screen's worth of sections under a single data object: banners, hot topics, new
 * activities and four user lists. The activity list reuses NewActivionBean.DataBean, and the four
 * user lists share NewsUserBean's fields through subclasses. Each section getter returns its list
 * reference, or null when that section is unset, so callers check each section separately.
 */
package com.fenrotix.shuliaotx.bean;

import java.io.Serializable;
import java.util.List;

public class LookGroundBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<HotTopicBean> hot_topic;
        /**
         * The element type comes from NewActivionBean, so changing that class changes what this
         * section holds.
         */
        private List<NewActivionBean.DataBean> new_activity;
        private List<NewsUserBean> news_user;
        private List<RecommendUserBean> recommend_user;
        private List<StarUserBean> star_user;
        /**
         * The four user lists each have their own NewsUserBean subclass as element type, though
         * the fields are the same, so code can read entries from any of them as NewsUserBean.
         */
        private List<VipUserBean> vip_user;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HotTopicBean> getHot_topic() {
            return hot_topic;
        }

        public List<NewActivionBean.DataBean> getNew_activity() {
            return new_activity;
        }

        public List<NewsUserBean> getNews_user() {
            return news_user;
        }

        public List<RecommendUserBean> getRecommend_user() {
            return recommend_user;
        }

        public List<StarUserBean> getStar_user() {
            return star_user;
        }

        public List<VipUserBean> getVip_user() {
            return vip_user;
        }

        /**
         * banner_id, banner_type, img_path and kind are all strings; nothing here checks or
         * converts them.
         */
        public static class BannerBean {
            private String banner_id;
            private String banner_type;
            private String img_path;
            private String kind;

            public String getBanner_id() {
                return banner_id;
            }

            public String getBanner_type() {
                return banner_type;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getKind() {
                return kind;
            }
        }

        /**
         * replies is kept as a string like the other topic fields, so callers parse it before
         * counting with it.
         */
        public static class HotTopicBean {
            private String avatar;
            private String content;
            private String kind;
            private String nick_name;
            private String replies;
            private String sid;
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

            public String getNick_name() {
                return nick_name;
            }

            public String getReplies() {
                return replies;
            }

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Only NewsUserBean implements Serializable. RecommendUserBean, StarUserBean and
         * VipUserBean inherit that, so any of them can be put into a Bundle or Intent as a
         * Serializable, while the enclosing DataBean and LookGroundBean cannot.
         */
        public static class NewsUserBean implements Serializable {
            private String age;
            private String avatar;
            private String college;
            private String department;
            private String gender;
            private String nick_name;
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

            public String getDepartment() {
                return department;
            }

            public String getGender() {
                return gender;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getUid() {
                return uid;
            }
        }

        /** The same fields as NewsUserBean. */
        public static class RecommendUserBean extends NewsUserBean {
        }

        /** The same fields as NewsUserBean. */
        public static class StarUserBean extends NewsUserBean {
        }

        /** The same fields as NewsUserBean. */
        public static class VipUserBean extends NewsUserBean {
        }
    }
}
