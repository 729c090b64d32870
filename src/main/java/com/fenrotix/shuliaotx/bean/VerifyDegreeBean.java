/*
 * Wraps one DataBean of five strings: college, degree, degree_pic, degree_type and name. Each is
 * read-only and null until filled.
 */
package com.fenrotix.shuliaotx.bean;

public class VerifyDegreeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String college;
        private String degree;
        /**
         * degree_pic is a single string, unlike the lists of strings that other classes here use
         * for pictures.
         */
        private String degree_pic;
        private String degree_type;
        private String name;

        public String getCollege() {
            return college;
        }

        public String getDegree() {
            return degree;
        }

        public String getDegree_pic() {
            return degree_pic;
        }

        public String getDegree_type() {
            return degree_type;
        }

        public String getName() {
            return name;
        }
    }
}
