/*
 * Holds a list of DataBean entries. Each entry keeps a title, a location, a start time, a picture
 * and several flag-like values, all as Strings with getters only.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class SearchActionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activity_location;
        /**
         * The start time is a raw string and nothing here parses it, so formatting or date
         * comparison is left to the caller.
         */
        private String activity_starttime;
        private String activity_title;
        private String aid;
        /**
         * followed, participate, read and state are all Strings, so a check on any of them
         * compares text rather than testing a boolean.
         */
        private String followed;
        private String participate;
        private String pic;
        private String read;
        private String state;

        public String getActivity_location() {
            return activity_location;
        }

        public String getActivity_starttime() {
            return activity_starttime;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getAid() {
            return aid;
        }

        public String getFollowed() {
            return followed;
        }

        public String getParticipate() {
            return participate;
        }

        public String getPic() {
            return pic;
        }

        public String getRead() {
            return read;
        }

        public String getState() {
            return state;
        }
    }
}
