/*
 * Holds one DataBean with an authStatus String and a list of ListBean activity entries.
 */
package com.fenrotix.shuliaotx.bean;

import java.io.Serializable;
import java.util.List;

public class ParticipatedBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String authStatus;
        private List<ListBean> list;

        public String getAuthStatus() {
            return authStatus;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only this nested class is Serializable, so single entries can go through Java
         * serialization while DataBean and the outer class cannot. No serialVersionUID is
         * declared, so adding or removing a field changes the computed one and stops older
         * serialized forms from being read.
         */
        public static class ListBean implements Serializable {
            private String activity_title;
            private String aid;
            private String is_huxuan;
            private String pic;

            public String getActivity_title() {
                return activity_title;
            }

            public String getAid() {
                return aid;
            }

            public String getIs_huxuan() {
                return is_huxuan;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
