/*
 * Holds one page of a pinche listing as plain fields with getters and setters, with one nested
 * type for each level of the reply. The outer status fields (succeed, error_desc, time_usage) have
 * the same shape as in the other reply beans, while pinches nests each entry's id, start time and
 * the building names at its two ends. No method checks or converts anything: each getter returns
 * what the matching setter last stored, or the Java default when nothing was set.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to car/pinche-list: one page of pinches.
 */
public class GetList1Bean {
    /**
     * An int that has not been set stays 0, never the success value 1, so an unset or missing
     * status cannot pass a success check.
     */
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null until set; a caller must check for null before iterating a reply that carried no list.
     */
    private List<PinchesBean> pinches;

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

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * bean.
     */
    public List<PinchesBean> getPinches() {
        return pinches;
    }

    public void setPinches(List<PinchesBean> pinches) {
        this.pinches = pinches;
    }

    /**
     * One pinche. start_time is an int of seconds, unlike GetMyListBean where it is text.
     */
    public static class PinchesBean {
        private int id;
        /**
         * Whole seconds in an int, so it can be used without parsing; multiplying it by 1000 in
         * int arithmetic overflows for any value above 2147483, so widen to long first.
         */
        private int start_time;
        private OriginBean origin;
        private DestinationBean destination;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public OriginBean getOrigin() {
            return origin;
        }

        public void setOrigin(OriginBean origin) {
            this.origin = origin;
        }

        public DestinationBean getDestination() {
            return destination;
        }

        public void setDestination(DestinationBean destination) {
            this.destination = destination;
        }

        /**
         * OriginBean and DestinationBean here are distinct types from the like-named classes
         * nested in other beans, so an instance of one cannot be assigned to the other even though
         * the fields match.
         */
        public static class OriginBean {
            private String origin_building;

            public String getOrigin_building() {
                return origin_building;
            }

            public void setOrigin_building(String origin_building) {
                this.origin_building = origin_building;
            }
        }

        public static class DestinationBean {
            private String destination_building;

            public String getDestination_building() {
                return destination_building;
            }

            public void setDestination_building(String destination_building) {
                this.destination_building = destination_building;
            }
        }
    }
}
