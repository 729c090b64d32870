/*
 * Holds a list of guest entries with uid, avatar, nick_name, mynum and a choice list. The choice
 * and mynum pair matches the one in AddRecordBean.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class GuestsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String avatar;
        private String nick_name;
        private String mynum;
        private List<String> choice;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getMynum() {
            return mynum;
        }

        public List<String> getChoice() {
            return choice;
        }
    }
}
