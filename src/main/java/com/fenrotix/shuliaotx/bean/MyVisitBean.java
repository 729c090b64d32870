/*
 * Holds a list of DataBean rows, each combining profile fields with ctime, id, other_uid and tid.
 * All are Strings read through getters and never set by the class itself.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class MyVisitBean {
    /**
     * Null unless filled from outside, because no empty list is created by default.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String age;
        private String avatar;
        private String college;
        private String ctime;
        private String department;
        private String gender;
        private String id;
        private String nick_name;
        /**
         * These rows expose other_uid and tid but no uid field, so code written against the other
         * beans' getUid cannot read them.
         */
        private String other_uid;
        private String tid;
        private String vip_level;

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCollege() {
            return college;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDepartment() {
            return department;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOther_uid() {
            return other_uid;
        }

        public String getTid() {
            return tid;
        }

        public String getVip_level() {
            return vip_level;
        }
    }
}
