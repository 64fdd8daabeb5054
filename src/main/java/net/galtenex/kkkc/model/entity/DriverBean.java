/*
 * Holds the reply of the driver-center request: a status, an error text, a timing text and one
 * driver profile object. The profile carries personal fields, a list of cars, driving figures, a
 * follow flag and a list of rating tags with counts. CarBean and TagBean are nested inside the
 * profile. The class only stores and returns values.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to user/driver-center: data is one driver's profile (a single object, not a list).
 */
public class DriverBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * A single object; it is null when the reply has no profile, so check it before reading any
     * field.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Driver profile. gender is 1 or 0. car holds at least one car. avg_point is the average
     * score. is_attention is a JSON boolean telling whether the user follows this driver.
     */
    public static class DataBean {
        private String avatar;
        /**
         * An int here, unlike the text gender of DifferentCityBean.ListBean.
         */
        private int gender;
        private String nickname;
        private int age;
        private String signature;
        /**
         * A caller usually shows car.get(0).getCar_version(); the list is null until set.
         */
        private List<CarBean> car;
        private int drive_time;
        /**
         * A double, so format it for display; 4.5, for example, prints as "4.5".
         */
        private double avg_point;
        private int devote;
        private int credit;
        /**
         * Held as text, so it is shown as sent and not used in arithmetic.
         */
        private String drive_distance;
        /**
         * Read through is_attention() and written through setIs_attention, so callers must use
         * these two names as they stand.
         */
        private boolean is_attention;
        /**
         * Null until set; each element is one tag with how often it was given.
         */
        private List<TagBean> tag;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public List<CarBean> getCar() {
            return car;
        }

        public void setCar(List<CarBean> car) {
            this.car = car;
        }

        public int getDrive_time() {
            return drive_time;
        }

        public void setDrive_time(int drive_time) {
            this.drive_time = drive_time;
        }

        public double getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(double avg_point) {
            this.avg_point = avg_point;
        }

        public int getDevote() {
            return devote;
        }

        public void setDevote(int devote) {
            this.devote = devote;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getDrive_distance() {
            return drive_distance;
        }

        public void setDrive_distance(String drive_distance) {
            this.drive_distance = drive_distance;
        }

        public boolean is_attention() {
            return is_attention;
        }

        public void setIs_attention(boolean is_attention) {
            this.is_attention = is_attention;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        /**
         * One car; car_version is its model name.
         */
        public static class CarBean {
            private String car_version;

            public String getCar_version() {
                return car_version;
            }

            public void setCar_version(String car_version) {
                this.car_version = car_version;
            }
        }

        /**
         * One rating tag and how often it was given.
         */
        public static class TagBean {
            private String tag;
            /**
             * An int count of how often this tag was given; a tag given three times has count 3.
             */
            private int count;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
