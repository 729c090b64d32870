/*
 * Holds a parsed reply about a user as one data object: the text fields aboutme and is_follow plus
 * eight nested groups. Apart from TopBean's fans and follow, every class offers getters only, so
 * values are set by reflection during parsing and stay fixed afterwards except for those two
 * counts. Every scalar, counts and flags included, is a String, and a key missing from the reply
 * leaves its field or list null.
 */
package com.fenrotix.shuliaotx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only data is kept, and it is null when the reply lacks it, so check getData() before reaching
 * into the groups.
 */
public class UserDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Neither this class nor most of its groups is Serializable. Only BasicBean can go into a
     * Bundle or Intent on its own.
     */
    public static class DataBean {
        private String aboutme;
        private AccountBean account;
        private BasicBean basic;
        private DateBean date;
        private GxxxBean gxxx;
        /**
         * is_follow is text, not a boolean. Nothing here interprets it, so callers compare it as a
         * string.
         */
        private String is_follow;
        private PointBean point;
        private TopBean top;
        private VerifyBean verify;
        private XfxyBean xfxy;

        public String getAboutme() {
            return aboutme;
        }

        public AccountBean getAccount() {
            return account;
        }

        public BasicBean getBasic() {
            return basic;
        }

        public DateBean getDate() {
            return date;
        }

        public GxxxBean getGxxx() {
            return gxxx;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public PointBean getPoint() {
            return point;
        }

        public TopBean getTop() {
            return top;
        }

        public VerifyBean getVerify() {
            return verify;
        }

        public XfxyBean getXfxy() {
            return xfxy;
        }

        /**
         * The one Serializable group in this file. It has the fields of MeInfoBean's InfoBean plus
         * age and minus wechat, but it is getter-only and a different type. Filling one from the
         * other means copying each field.
         */
        public static class BasicBean implements Serializable {
            /**
             * age is delivered directly as text here, whereas InfoBean has no age field at all,
             * only the separate birth fields.
             */
            private String age;
            private String birthcity;
            private String birthday;
            private String birthmonth;
            private String birthprovince;
            private String birthyear;
            private String blood;
            private String college;
            private String degree;
            private String degree_type;
            private String department;
            private String gender;
            private String height;
            private String house;
            private String income;
            private String industry;
            private String is_drink;
            private String is_marriage;
            private String is_smoke;
            private String nick_name;
            private String race;
            private String religion;
            private String residecity;
            private String resideprovince;
            private String somatotype;
            private String weight;

            public String getAge() {
                return age;
            }

            public String getBirthcity() {
                return birthcity;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getBirthmonth() {
                return birthmonth;
            }

            public String getBirthprovince() {
                return birthprovince;
            }

            public String getBirthyear() {
                return birthyear;
            }

            public String getBlood() {
                return blood;
            }

            public String getCollege() {
                return college;
            }

            public String getDegree() {
                return degree;
            }

            public String getDegree_type() {
                return degree_type;
            }

            public String getDepartment() {
                return department;
            }

            public String getGender() {
                return gender;
            }

            public String getHeight() {
                return height;
            }

            public String getHouse() {
                return house;
            }

            public String getIncome() {
                return income;
            }

            public String getIndustry() {
                return industry;
            }

            public String getIs_drink() {
                return is_drink;
            }

            public String getIs_marriage() {
                return is_marriage;
            }

            public String getIs_smoke() {
                return is_smoke;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getRace() {
                return race;
            }

            public String getReligion() {
                return religion;
            }

            public String getResidecity() {
                return residecity;
            }

            public String getResideprovince() {
                return resideprovince;
            }

            public String getSomatotype() {
                return somatotype;
            }

            public String getWeight() {
                return weight;
            }
        }

        /**
         * Same four lists as MeInfoBean's GxxxBean, but without setters or Serializable. The
         * getters return the stored lists themselves, so modifying a returned list, where the list
         * allows it, changes this bean.
         */
        public static class GxxxBean {
            private List<String> pyxr;
            private List<String> wdys;
            private List<String> xqah;
            private List<String> xwdt;

            public List<String> getPyxr() {
                return pyxr;
            }

            public List<String> getWdys() {
                return wdys;
            }

            public List<String> getXqah() {
                return xqah;
            }

            public List<String> getXwdt() {
                return xwdt;
            }
        }

        /**
         * Three strings with getters only; each is null when its key is absent from the reply.
         */
        public static class PointBean {
            private String email;
            private String qq;
            private String weixin;

            public String getEmail() {
                return email;
            }

            public String getQq() {
                return qq;
            }

            public String getWeixin() {
                return weixin;
            }
        }

        /**
         * fans and follow are the only values in this file with setters. Because they are text,
         * changing a count means parse, adjust and write back: with getFans() at '12',
         * setFans(String.valueOf(Integer.parseInt("12") + 1)) stores '13'. A null or non-numeric
         * value makes parseInt throw.
         */
        public static class TopBean {
            private String avatar;
            private String fans;
            private String follow;
            private String nick_name;
            private String vip_level;
            private String visited;

            public String getAvatar() {
                return avatar;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public String getFollow() {
                return follow;
            }

            public void setFollow(String follow) {
                this.follow = follow;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getVip_level() {
                return vip_level;
            }

            public String getVisited() {
                return visited;
            }
        }

        /**
         * Getter-only copy of MeInfoBean's XfxyBean layout: seven strings plus the lists xczd and
         * zkzt, which are null, not empty, when missing.
         */
        public static class XfxyBean {
            private String gyxh;
            private String hltd;
            private String jjzk;
            private String jtgn;
            private String sfgx;
            private String wtbj;
            private List<String> xczd;
            private String xfg;
            private List<String> zkzt;

            public String getGyxh() {
                return gyxh;
            }

            public String getHltd() {
                return hltd;
            }

            public String getJjzk() {
                return jjzk;
            }

            public String getJtgn() {
                return jtgn;
            }

            public String getSfgx() {
                return sfgx;
            }

            public String getWtbj() {
                return wtbj;
            }

            public List<String> getXczd() {
                return xczd;
            }

            public String getXfg() {
                return xfg;
            }

            public List<String> getZkzt() {
                return zkzt;
            }
        }

        /**
         * All four values are strings, so any arithmetic or comparison needs parsing first: as
         * text, '100' sorts before '20'.
         */
        public static class AccountBean {
            private String balance;
            private String balance_rank;
            private String score;
            private String userstar;

            public String getBalance() {
                return balance;
            }

            public String getBalance_rank() {
                return balance_rank;
            }

            public String getScore() {
                return score;
            }

            public String getUserstar() {
                return userstar;
            }
        }

        /**
         * Both dates are kept exactly as the reply sends them. Nothing parses them, so their
         * format is whatever the server uses.
         */
        public static class DateBean {
            private String log_date;
            private String reg_date;

            public String getLog_date() {
                return log_date;
            }

            public String getReg_date() {
                return reg_date;
            }
        }

        /**
         * Six verification values, a superset of the two in MeInfoBean's VerifyBean. Being
         * different types, one cannot be passed where the other is expected.
         */
        public static class VerifyBean {
            private String verify_cellphone;
            private String verify_degree;
            private String verify_email;
            private String verify_name;
            private String verify_part;
            private String verify_qq;

            public String getVerify_cellphone() {
                return verify_cellphone;
            }

            public String getVerify_degree() {
                return verify_degree;
            }

            public String getVerify_email() {
                return verify_email;
            }

            public String getVerify_name() {
                return verify_name;
            }

            public String getVerify_part() {
                return verify_part;
            }

            public String getVerify_qq() {
                return verify_qq;
            }
        }
    }
}
