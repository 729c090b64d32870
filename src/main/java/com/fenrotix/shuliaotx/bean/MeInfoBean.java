/*
 * Holds a parsed profile reply: a wrapper whose data object carries three text fields and five
 * nested groups, InfoBean, VerifyBean, GxxxBean, XfxyBean and ZoyqBean. Nothing here parses or
 * validates. Every value, numbers included, is a String or a List<String>, and a key absent from
 * the reply leaves its field null. The wrapper and DataBean offer only getters, so their private
 * fields can only be filled by reflection. The nested groups have setters, and no getter copies,
 * so a caller edits the object a getter returns and the DataBean sees the change.
 */
package com.fenrotix.shuliaotx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the data object is kept, so any other key of the reply has no field here to land in and
 * cannot be read back.
 */
public class MeInfoBean {
    /**
     * Null when the reply has no data key or holds it as null, so check getData() before chaining
     * into getInfo() and the like.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, unlike its nested groups. Put a single group such as InfoBean in a Bundle,
     * not the whole DataBean, which Java serialization would reject with NotSerializableException.
     */
    public static class DataBean {
        private String aboutme;
        private String avatar;
        private String avatar_num;
        private GxxxBean gxxx;
        private InfoBean info;
        private VerifyBean verify;
        private XfxyBean xfxy;
        private ZoyqBean zoyq;

        public String getAboutme() {
            return aboutme;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatar_num() {
            return avatar_num;
        }

        public GxxxBean getGxxx() {
            return gxxx;
        }

        public InfoBean getInfo() {
            return info;
        }

        public VerifyBean getVerify() {
            return verify;
        }

        public XfxyBean getXfxy() {
            return xfxy;
        }

        public ZoyqBean getZoyq() {
            return zoyq;
        }

        /**
         * Four string lists kept as given. This type is distinct from
         * UserDataBean.DataBean.GxxxBean, which has the same fields but no setters and is not
         * Serializable, so converting one into the other means copying each list.
         */
        public static class GxxxBean implements Serializable {
            /**
             * Each list is null, not empty, when its key is missing, so check for null before
             * size() or iteration.
             */
            private List<String> pyxr;
            private List<String> wdys;
            private List<String> xqah;
            private List<String> xwdt;

            public List<String> getPyxr() {
                return pyxr;
            }

            /**
             * Keeps the caller's list itself, and the getter hands back that same object. Changing
             * the list later, through either reference, therefore changes this bean too.
             */
            public void setPyxr(List<String> pyxr) {
                this.pyxr = pyxr;
            }

            public List<String> getWdys() {
                return wdys;
            }

            public void setWdys(List<String> wdys) {
                this.wdys = wdys;
            }

            public List<String> getXqah() {
                return xqah;
            }

            public void setXqah(List<String> xqah) {
                this.xqah = xqah;
            }

            public List<String> getXwdt() {
                return xwdt;
            }

            public void setXwdt(List<String> xwdt) {
                this.xwdt = xwdt;
            }
        }

        /**
         * Profile fields, all stored as text. It mirrors UserDataBean.DataBean.BasicBean except
         * that it adds wechat and lacks age. Unlike BasicBean, every field has a setter, so it can
         * be edited in place.
         */
        public static class InfoBean implements Serializable {
            private String birthcity;
            /**
             * birthday, birthmonth and birthyear are three separate strings. Nothing here joins
             * them or checks that together they form a real date.
             */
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
            /**
             * height and weight are strings, so sorting or comparing them needs parsing first: as
             * text, '9' sorts after '180'.
             */
            private String height;
            private String house;
            private String income;
            private String industry;
            private String is_drink;
            /**
             * The is_ fields are strings, not booleans. Whatever values the reply uses are kept
             * verbatim, and nothing here maps them to true or false.
             */
            private String is_marriage;
            private String is_smoke;
            private String nick_name;
            private String race;
            private String religion;
            private String residecity;
            private String resideprovince;
            private String somatotype;
            /**
             * Found only in this bean; UserDataBean has no wechat field anywhere.
             */
            private String wechat;
            private String weight;

            public String getBirthcity() {
                return birthcity;
            }

            public void setBirthcity(String birthcity) {
                this.birthcity = birthcity;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBirthmonth() {
                return birthmonth;
            }

            public void setBirthmonth(String birthmonth) {
                this.birthmonth = birthmonth;
            }

            public String getBirthprovince() {
                return birthprovince;
            }

            public void setBirthprovince(String birthprovince) {
                this.birthprovince = birthprovince;
            }

            public String getBirthyear() {
                return birthyear;
            }

            public void setBirthyear(String birthyear) {
                this.birthyear = birthyear;
            }

            public String getBlood() {
                return blood;
            }

            public void setBlood(String blood) {
                this.blood = blood;
            }

            public String getCollege() {
                return college;
            }

            public void setCollege(String college) {
                this.college = college;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getDegree_type() {
                return degree_type;
            }

            public void setDegree_type(String degree_type) {
                this.degree_type = degree_type;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getHouse() {
                return house;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getIs_drink() {
                return is_drink;
            }

            public void setIs_drink(String is_drink) {
                this.is_drink = is_drink;
            }

            public String getIs_marriage() {
                return is_marriage;
            }

            public void setIs_marriage(String is_marriage) {
                this.is_marriage = is_marriage;
            }

            public String getIs_smoke() {
                return is_smoke;
            }

            public void setIs_smoke(String is_smoke) {
                this.is_smoke = is_smoke;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getRace() {
                return race;
            }

            public void setRace(String race) {
                this.race = race;
            }

            public String getReligion() {
                return religion;
            }

            public void setReligion(String religion) {
                this.religion = religion;
            }

            public String getResidecity() {
                return residecity;
            }

            public void setResidecity(String residecity) {
                this.residecity = residecity;
            }

            public String getResideprovince() {
                return resideprovince;
            }

            public void setResideprovince(String resideprovince) {
                this.resideprovince = resideprovince;
            }

            public String getSomatotype() {
                return somatotype;
            }

            public void setSomatotype(String somatotype) {
                this.somatotype = somatotype;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }

        /**
         * Only getters, so unlike the other nested groups these two values cannot be changed after
         * parsing. UserDataBean's VerifyBean carries these two plus four more and is a separate,
         * non-Serializable type, so one cannot stand in for the other.
         */
        public static class VerifyBean implements Serializable {
            private String verify_degree;
            private String verify_name;

            public String getVerify_degree() {
                return verify_degree;
            }

            public String getVerify_name() {
                return verify_name;
            }
        }

        /**
         * Seven string fields and two list fields, xczd and zkzt. The lists follow the same rules
         * as those in GxxxBean: null when missing, and held by reference by both setter and
         * getter. The same layout appears in UserDataBean as a getter-only, non-Serializable type.
         */
        public static class XfxyBean implements Serializable {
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

            public void setGyxh(String gyxh) {
                this.gyxh = gyxh;
            }

            public String getHltd() {
                return hltd;
            }

            public void setHltd(String hltd) {
                this.hltd = hltd;
            }

            public String getJjzk() {
                return jjzk;
            }

            public void setJjzk(String jjzk) {
                this.jjzk = jjzk;
            }

            public String getJtgn() {
                return jtgn;
            }

            public void setJtgn(String jtgn) {
                this.jtgn = jtgn;
            }

            public String getSfgx() {
                return sfgx;
            }

            public void setSfgx(String sfgx) {
                this.sfgx = sfgx;
            }

            public String getWtbj() {
                return wtbj;
            }

            public void setWtbj(String wtbj) {
                this.wtbj = wtbj;
            }

            public List<String> getXczd() {
                return xczd;
            }

            public void setXczd(List<String> xczd) {
                this.xczd = xczd;
            }

            public String getXfg() {
                return xfg;
            }

            public void setXfg(String xfg) {
                this.xfg = xfg;
            }

            public List<String> getZkzt() {
                return zkzt;
            }

            public void setZkzt(List<String> zkzt) {
                this.zkzt = zkzt;
            }
        }

        /**
         * Bounds and filters kept as text. Each min and max pair is set independently, so nothing
         * here keeps min at or below max or checks that both are present.
         */
        public static class ZoyqBean implements Serializable {
            /**
             * Compare age bounds only after parsing. As strings, age_min '9' sorts after age_max
             * '30', whereas Integer.parseInt("9") <= Integer.parseInt("30") gives the right order.
             * A null or non-numeric value makes parseInt throw NumberFormatException.
             */
            private String age_max;
            private String age_min;
            /**
             * degree, department, income, is_drink, is_smoke, residecity and resideprovince share
             * names with InfoBean's fields, and both sides are plain strings. A value copied
             * between the two beans therefore needs no conversion.
             */
            private String degree;
            private String department;
            /**
             * height_max and height_min follow the same rule as the age pair: text such as '175'
             * and '160' must be parsed before any comparison.
             */
            private String height_max;
            private String height_min;
            private String income;
            private String is_drink;
            private String is_smoke;
            private String love_status;
            private String residecity;
            private String resideprovince;

            public String getAge_max() {
                return age_max;
            }

            public void setAge_max(String age_max) {
                this.age_max = age_max;
            }

            public String getAge_min() {
                return age_min;
            }

            public void setAge_min(String age_min) {
                this.age_min = age_min;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getHeight_max() {
                return height_max;
            }

            public void setHeight_max(String height_max) {
                this.height_max = height_max;
            }

            public String getHeight_min() {
                return height_min;
            }

            public void setHeight_min(String height_min) {
                this.height_min = height_min;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getIs_drink() {
                return is_drink;
            }

            public void setIs_drink(String is_drink) {
                this.is_drink = is_drink;
            }

            public String getIs_smoke() {
                return is_smoke;
            }

            public void setIs_smoke(String is_smoke) {
                this.is_smoke = is_smoke;
            }

            public String getLove_status() {
                return love_status;
            }

            public void setLove_status(String love_status) {
                this.love_status = love_status;
            }

            public String getResidecity() {
                return residecity;
            }

            public void setResidecity(String residecity) {
                this.residecity = residecity;
            }

            public String getResideprovince() {
                return resideprovince;
            }

            public void setResideprovince(String resideprovince) {
                this.resideprovince = resideprovince;
            }
        }
    }
}
