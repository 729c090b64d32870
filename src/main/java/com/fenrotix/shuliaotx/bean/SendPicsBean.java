/*
 * Holds a plain list of strings under data, with no wrapper class for each entry.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class SendPicsBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
