/*
 * A flat holder of seven Strings with no data wrapper, unlike most beans in this package, read
 * only through getters.
 */
package com.fenrotix.shuliaotx.bean;

public class PushBean {
    private String avatar;
    private String content;
    private String from_uid;
    private String letter_id;
    private String nick_name;
    private String send_time;
    /**
     * A plain String that nothing here restricts to a fixed set of values, so callers comparing it
     * must handle unknown text.
     */
    private String type;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getLetter_id() {
        return letter_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getType() {
        return type;
    }
}
