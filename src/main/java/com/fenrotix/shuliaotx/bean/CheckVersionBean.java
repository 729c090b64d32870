/*
 * Holds one version-check result: content text, an is_update flag kept as a string, and a url.
 * Callers must compare is_update as text.
 */
package com.fenrotix.shuliaotx.bean;

public class CheckVersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String is_update;
        private String url;

        public String getContent() {
            return content;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getUrl() {
            return url;
        }
    }
}
