/*
 * Wraps a list of RepliesUserBean records under data, exposed only through its getter.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class ReplysBean {
    private List<RepliesUserBean> data;

    public List<RepliesUserBean> getData() {
        return data;
    }
}
