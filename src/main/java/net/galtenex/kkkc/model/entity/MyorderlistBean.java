/*
 * Holds the user's order list: the status trio plus a list named list, whose entries give the
 * order id, the start time as text, a status code and the building names at the two ends. The
 * types only store what is set; no method here interprets status or parses the time.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to car/order-list: the user's orders.
 */
public class MyorderlistBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null until set; getList returns the same list object, not a copy.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. start_time is text holding seconds. status: 0 not started, 1 in progress,
     * 2 finished, 3 cancelled.
     */
    public static class ListBean {
        private int id;
        /**
         * Text holding seconds, which callers must parse; Long.parseLong("1500000000") gives
         * 1500000000, and null or non-numeric text throws NumberFormatException.
         */
        private String start_time;
        /**
         * An int code read against the class comment, for example 2 for finished; an unset value
         * is 0, which falls on not started, so a missing status cannot be told apart from a real
         * 0.
         */
        private int status;
        private OriginBean origin;
        private DestinationBean destination;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
         * Distinct from the OriginBean and DestinationBean types nested in the other beans, so
         * values have to be copied field by field to move between them.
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
