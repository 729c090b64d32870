/*
 * Holds a single title and content pair under data. The content is kept as raw text, so any markup
 * in it is left for the caller to render.
 */
package com.fenrotix.shuliaotx.bean;

/**
 * Reply of api/index/introduce: one help article, {"code":200,"data":{"title":"…","content":"<p>…</p>"}}.
 */
public class IntroduceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
