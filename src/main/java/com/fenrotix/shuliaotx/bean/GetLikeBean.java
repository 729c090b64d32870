/*
 * Holds a list of like entries, each with avatar, ctime, kind, nick_name, pic, sid, title and uid
 * strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class GetLikeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The same as GetCommentBean.DataBean without comment and rid.
     */
    public static class DataBean {
        private String avatar;
        private String ctime;
        private String kind;
        private String nick_name;
        private String pic;
        private String sid;
        private String title;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getCtime() {
            return ctime;
        }

        public String getKind() {
            return kind;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPic() {
            return pic;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }
    }
}
