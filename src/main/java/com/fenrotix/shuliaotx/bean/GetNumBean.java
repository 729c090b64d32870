/*
 * Holds one object with hx_count, mynum and status strings. It also holds a nested result with its
 * own choice list and mynum.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class GetNumBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hx_count;
        private String mynum;
        /**
         * mynum appears both here and in ResultBean. The two getters read different fields, and
         * either may be null or differ from the other.
         */
        private ResultBean result;
        private String status;

        public String getHx_count() {
            return hx_count;
        }

        public String getMynum() {
            return mynum;
        }

        public ResultBean getResult() {
            return result;
        }

        public String getStatus() {
            return status;
        }

        public static class ResultBean {
            private List<String> choice;
            private String mynum;

            public List<String> getChoice() {
                return choice;
            }

            public String getMynum() {
                return mynum;
            }
        }
    }
}
