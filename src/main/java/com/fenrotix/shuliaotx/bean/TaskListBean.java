/*
 * Nested read-only tree. data holds an int state, a list of DayBean under task1 and one Task2Bean,
 * which in turn holds a single DayBean and a list of ListBean user records. DayBean serves both
 * branches, so any change to its shape affects task1 entries and task2.day alike.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class TaskListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so an absent value reads 0 and cannot be told apart from an explicit zero.
         */
        private int state;
        private List<DayBean> task1;
        private Task2Bean task2;

        public int getState() {
            return state;
        }

        public List<DayBean> getTask1() {
            return task1;
        }

        public Task2Bean getTask2() {
            return task2;
        }

        /**
         * index is an int and defaults to 0, while score is a String and defaults to null, so a
         * caller must handle both defaults.
         */
        public static class DayBean {
            private int index;
            private String score;

            public int getIndex() {
                return index;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * Holds one DayBean and a list of user records; either one reads null if not filled, so
         * check it before use.
         */
        public static class Task2Bean {
            private DayBean day;
            private List<ListBean> list;

            public DayBean getDay() {
                return day;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Every field here, age and vip_level included, is a String, so any numeric use needs
             * parsing first.
             */
            public static class ListBean {
                private String age;
                private String avatar;
                private String college;
                private String ctime;
                private String department;
                private String gender;
                private String id;
                private String nick_name;
                private String uid;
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

                public String getUid() {
                    return uid;
                }

                public String getVip_level() {
                    return vip_level;
                }
            }
        }
    }
}
