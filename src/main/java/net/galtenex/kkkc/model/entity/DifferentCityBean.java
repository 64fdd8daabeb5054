/*
 * Holds the reply of the cross-city trip search: a status, an error text, a timing text, a driver
 * count and a list of trips. Each trip has its poster's id and profile fields, a start time and
 * gender held as text, address texts, a seat count, an invitation state and a tag string. The
 * class only stores and returns values.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to car/city-order: count is the number of drivers planning a trip, list the trips.
 */
public class DifferentCityBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Sent separately from the list; nothing here ties it to list.size(), so the two can differ.
     */
    private int count;
    /**
     * Null until set; each element is one trip.
     */
    private List<ListBean> list;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One trip. gender is text "0" or "1"; origin and destination are address texts;
     * start_time is text holding seconds; thing is a JSON array string of tags.
     * invitation: 0 uninvited, 1 inviting, 2 driver agreed, 3 driver refused.
     */
    public static class ListBean {
        private int id;
        private int user_id;
        private String avatar;
        private String nickname;
        private String signature;
        /**
         * Held as text, so compare with "1".equals(gender), which also handles null, rather than
         * with ==.
         */
        private String gender;
        /**
         * Must be parsed to a number before use; "120" means 120 seconds, or 120000 milliseconds.
         */
        private String start_time;
        /**
         * Plain address text with no coordinates, so showing the point on a map needs a separate
         * geocoding step.
         */
        private String origin;
        private String destination;
        /**
         * An int, so arithmetic needs no parsing.
         */
        private int seat_num;
        /**
         * An int that defaults to 0, so a trip sent without this field reads as uninvited.
         */
        private int invitation;
        /**
         * Must be parsed as JSON before use; a value such as ["a","b"] gives two tags, and null
         * means no tags were sent.
         */
        private String thing;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(int seat_num) {
            this.seat_num = seat_num;
        }

        public int getInvitation() {
            return invitation;
        }

        public void setInvitation(int invitation) {
            this.invitation = invitation;
        }

        public String getThing() {
            return thing;
        }

        public void setThing(String thing) {
            this.thing = thing;
        }
    }
}
