/*
 * Carries a single int code, which reads 0 when never set because int fields default to zero.
 */
package com.fenrotix.shuliaotx.bean;

public class StateBean {
    private int code;

    public int getCode() {
        return code;
    }
}
