/*
 * Holds one DataBean pairing a total_visit String with a list of ListBean rows, each carrying
 * v_id, profile fields and ctime, all exposed through getters only.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class PopulatityBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Kept apart from the list, so it need not equal the list size. Callers read it as given
         * and parse it for arithmetic.
         */
        private String total_visit;

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal_visit() {
            return total_visit;
        }

        public static class ListBean {
            /**
             * The name is v_id here while MyVisitBean rows use id, so shared display code cannot
             * read both through one getter.
             */
            private String v_id;
            private String uid;
            private String avatar;
            private String nick_name;
            private String gender;
            private String age;
            private String college;
            private String department;
            private String ctime;

            public String getV_id() {
                return v_id;
            }

            public String getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getGender() {
                return gender;
            }

            public String getAge() {
                return age;
            }

            public String getCollege() {
                return college;
            }

            public String getDepartment() {
                return department;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}
