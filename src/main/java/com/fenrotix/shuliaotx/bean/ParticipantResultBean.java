/*
 * Holds one DataBean with a likenums list of Strings, a mynum String and a list of ListBean pairs.
 * Each pair sets my* fields beside other* fields for avatar, num and uid.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class ParticipantResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> likenums;
        private List<ListBean> list;
        /**
         * The same name appears on ListBean. This one belongs to the whole result and that one to
         * a single pair, and the class keeps no link between them.
         */
        private String mynum;

        public List<String> getLikenums() {
            return likenums;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMynum() {
            return mynum;
        }

        public static class ListBean {
            private String myavatar;
            private String mynum;
            private String myuid;
            private String otheravatar;
            private String othernum;
            private String otheruid;

            public String getMyavatar() {
                return myavatar;
            }

            public String getMynum() {
                return mynum;
            }

            public String getMyuid() {
                return myuid;
            }

            public String getOtheravatar() {
                return otheravatar;
            }

            public String getOthernum() {
                return othernum;
            }

            public String getOtheruid() {
                return otheruid;
            }
        }
    }
}
