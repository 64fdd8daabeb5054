/*
 * Holds a response with succeed, error_desc, time_usage and one nested rpbuser, which in turn
 * holds an rpbavatar. All three classes are plain holders with package-private fields, a getter
 * and setter per field, and no validation. The user field and its avater start null, so
 * getUser().getAvater().getThumb() throws NullPointerException unless both levels were set.
 */
package net.galtenex.kkkc.model.entity;

public class ResetPasswordBean {

    String error_desc;
    int succeed;
    /**
     * Null until set; check it before reading any profile field.
     */
    rpbuser user;
    String time_usage;

    public String getTime_usage() {
        return time_usage;
    }

    public void setTime_usage(String time_usage) {
        this.time_usage = time_usage;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public rpbuser getUser() {
        return user;
    }

    public void setUser(rpbuser user) {
        this.user = user;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    /**
     * Same shape as GetdetailBean's EmployerInfoBean but a separate type; two fields are spelled
     * genderl and avater, so the accessors are getGenderl and getAvater, not getGender and
     * getAvatar.
     */
    public static class rpbuser {
        int id;
        int user_group;
        String nickname;
        String mobile_phone;
        /**
         * An int with no mapping to meanings here, and any value is accepted.
         */
        int genderl;
        /**
         * Null unless set; its thumb and large strings are unchecked.
         */
        rpbavatar avater;
        int comment_goodrate;
        int comment_count;
        /**
         * A String, so any date handling is up to the caller.
         */
        String joined_at;

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public rpbavatar getAvater() {
            return avater;
        }

        public void setAvater(rpbavatar avater) {
            this.avater = avater;
        }

        public int getGenderl() {
            return genderl;
        }

        public void setGenderl(int genderl) {
            this.genderl = genderl;
        }

        public int getComment_goodrate() {
            return comment_goodrate;
        }

        public void setComment_goodrate(int comment_goodrate) {
            this.comment_goodrate = comment_goodrate;
        }

        public String getJoined_at() {
            return joined_at;
        }

        public void setJoined_at(String joined_at) {
            this.joined_at = joined_at;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUser_group() {
            return user_group;
        }

        public void setUser_group(int user_group) {
            this.user_group = user_group;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Matches the fields of GetdetailBean's AvatarBean but is a distinct class, so one can't be
     * assigned to the other without copying.
     */
    public static class rpbavatar {
        /**
         * Unset dimensions read as 0.
         */
        int height;
        int width;
        String thumb;
        String large;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLarge() {
            return large;
        }

        public void setLarge(String large) {
            this.large = large;
        }
    }
}
