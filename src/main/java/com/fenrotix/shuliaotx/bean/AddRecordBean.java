/*
 * Holds a list of records, each carrying a choice list of strings plus gender, id and mynum
 * strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class AddRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> choice;
        private String gender;
        private String id;
        private String mynum;

        /**
         * Returns the held list reference, which is null when unset.
         */
        public List<String> getChoice() {
            return choice;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getMynum() {
            return mynum;
        }
    }
}
