/*
 * Holds a list of summary entries, each made of seven string fields: content, kind, pic, read,
 * recommends, sid and title.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class ActionSummaryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String kind;
        private String pic;
        /**
         * read and recommends are strings, so a caller needing numbers must parse them and handle
         * null.
         */
        private String read;
        private String recommends;
        private String sid;
        private String title;

        public String getContent() {
            return content;
        }

        public String getKind() {
            return kind;
        }

        public String getPic() {
            return pic;
        }

        public String getRead() {
            return read;
        }

        public String getRecommends() {
            return recommends;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }
    }
}
