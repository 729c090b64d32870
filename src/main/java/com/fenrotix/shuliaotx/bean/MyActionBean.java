/*
 * Holds a list of activity entries with activity_starttime, activity_title, aid, id, is_follow and
 * pic strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class MyActionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activity_starttime;
        private String activity_title;
        private String aid;
        private String id;
        /**
         * is_follow is a string flag, so callers compare it as text. Both id and aid are kept, and
         * nothing here relates one to the other.
         */
        private String is_follow;
        private String pic;

        public String getActivity_starttime() {
            return activity_starttime;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getAid() {
            return aid;
        }

        public String getId() {
            return id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getPic() {
            return pic;
        }
    }
}
