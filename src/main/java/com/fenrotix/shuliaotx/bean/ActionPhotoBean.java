/*
 * Holds a list of photo entries. Each entry has an activity title, an aid, likes and replies kept
 * as strings, a likestate string and a list of picture strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class ActionPhotoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activity_title;
        private String aid;
        private String likes;
        private String likestate;
        private List<String> pic;
        private String replies;

        public String getActivity_title() {
            return activity_title;
        }

        public String getAid() {
            return aid;
        }

        public String getLikes() {
            return likes;
        }

        public String getLikestate() {
            return likestate;
        }

        /**
         * Returns the stored list itself. It is null when unset, so check it before iterating.
         */
        public List<String> getPic() {
            return pic;
        }

        public String getReplies() {
            return replies;
        }
    }
}
