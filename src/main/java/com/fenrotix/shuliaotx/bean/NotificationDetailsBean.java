/*
 * Wraps a list of DataBean notices with nine String fields, including kind, type, stype and
 * stype_id, readable only through getters.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class NotificationDetailsBean {
    /**
     * There is no initializer, so this is null until something outside the class writes it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String ctime;
        private String id;
        private String kind;
        private String pic;
        /**
         * stype and stype_id are separate fields that the class neither links nor validates, so
         * callers read both.
         */
        private String stype;
        private String stype_id;
        private String title;
        private String type;

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public String getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public String getPic() {
            return pic;
        }

        public String getStype() {
            return stype;
        }

        public String getStype_id() {
            return stype_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
