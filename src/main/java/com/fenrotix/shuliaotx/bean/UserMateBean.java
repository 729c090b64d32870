/*
 * Wraps one DataBean of twelve strings: min and max pairs for age and height, plus single values
 * such as degree, income and place of residence.
 */
package com.fenrotix.shuliaotx.bean;

public class UserMateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each range arrives as two separate strings, and nothing here checks that min is at most
         * max. A caller that needs this must parse and compare them; for example, age_min "30"
         * with age_max "25" passes through unchanged.
         */
        private String age_max;
        private String age_min;
        private String degree;
        private String department;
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

        public String getAge_min() {
            return age_min;
        }

        public String getDegree() {
            return degree;
        }

        public String getDepartment() {
            return department;
        }

        public String getHeight_max() {
            return height_max;
        }

        public String getHeight_min() {
            return height_min;
        }

        public String getIncome() {
            return income;
        }

        public String getIs_drink() {
            return is_drink;
        }

        public String getIs_smoke() {
            return is_smoke;
        }

        public String getLove_status() {
            return love_status;
        }

        public String getResidecity() {
            return residecity;
        }

        public String getResideprovince() {
            return resideprovince;
        }
    }
}
