/*
 * Nests a list of ListBean pairs inside one DataBean, each pair holding female and male as
 * Strings. Both levels may be null, so reaching the list takes two null checks.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class OrganizerResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String female;
            private String male;

            public String getFemale() {
                return female;
            }

            public String getMale() {
                return male;
            }
        }
    }
}
