/*
 * Holds one DataBean with a mine entry and a ranks list. MineBean carries rand_name, rownum and
 * total, while each RanksBean repeats rand_name and total alongside profile fields and vip_level.
 * Every field is a String read through a getter, and the class assigns none of them.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class RankingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single object, so it may be null whether or not ranks is filled.
         */
        private MineBean mine;
        private List<RanksBean> ranks;

        public MineBean getMine() {
            return mine;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public static class MineBean {
            private String rand_name;
            /**
             * Only MineBean has rownum. RanksBean entries carry no position field, so a list
             * position comes from the index in ranks.
             */
            private String rownum;
            private String total;

            public String getRand_name() {
                return rand_name;
            }

            public String getRownum() {
                return rownum;
            }

            public String getTotal() {
                return total;
            }
        }

        public static class RanksBean {
            private String age;
            private String avatar;
            private String college;
            private String department;
            private String gender;
            private String nick_name;
            private String rand_name;
            /**
             * Text like every other field, so ordering by it needs numeric parsing: as strings,
             * "10" sorts before "9".
             */
            private String total;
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

            public String getDepartment() {
                return department;
            }

            public String getGender() {
                return gender;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getRand_name() {
                return rand_name;
            }

            public String getTotal() {
                return total;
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
