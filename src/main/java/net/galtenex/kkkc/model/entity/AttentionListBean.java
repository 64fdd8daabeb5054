/*
 * Holds the reply of the attention-list request: a status, an error text, a timing text and a list
 * of people. Each person carries a numeric id, avatar, nickname, signature and an int gender. The
 * class has only fields with getters and setters and does no checking of its own.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to user/attention-list: the people the user follows (or who follow the user).
 */
public class AttentionListBean {
    /**
     * Stays 0 when the reply sets nothing, which other replies read as failure, since they treat 1
     * as success.
     */
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null until set, so a reply without the list leaves callers with null rather than an empty
     * list.
     */
    private List<DataBean> data;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public String getTime_usage() {
        return time_usage;
    }

    public void setTime_usage(String time_usage) {
        this.time_usage = time_usage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One person. gender is 1 or 0; user_id is numeric.
     */
    public static class DataBean {
        /**
         * An int, so it has to be turned into text before it can go into a string extra or a
         * TextView.
         */
        private int user_id;
        private String avatar;
        private String nickname;
        private String signature;
        /**
         * An int here, unlike the text gender of DifferentCityBean.ListBean, so the two are
         * compared differently.
         */
        private int gender;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
