package com.fenrotix.shuliaotx.bean;

/**
 * Reply of api/index/external: the page behind a banner or notice, {"code":200,"data":{"title":"…","url":"http…"}}.
 */
public class ExternalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Both fields stay null until filled. url is held as given, as text.
     */
    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
