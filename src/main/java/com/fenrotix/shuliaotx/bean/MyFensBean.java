/*
 * Carries a list of DataBean entries with the same profile fields as the MyBlackListBean entries
 * plus vip_level, all as Strings exposed only through getters.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class MyFensBean {
    /**
     * There is no initializer, so this is null unless something outside the class fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String age;
        private String avatar;
        private String college;
        private String department;
        private String gender;
        private String nick_name;
        private String p_id;
        private String uid;
        /**
         * A String like every other field here, so the caller must parse it before comparing it
         * against a level number.
         */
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

        public String getDepartment() {
            return department;
        }

        public String getGender() {
            return gender;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getP_id() {
            return p_id;
        }

        public String getUid() {
            return uid;
        }

        public String getVip_level() {
            return vip_level;
        }
    }
}
