/*
 * Holds one page of the user's own published pinches: the status trio plus entries with an id, a
 * start time, seat counts and the building names at both ends. Its entry type differs from
 * GetList1Bean.PinchesBean because it keeps start_time as text and adds the two seat counts, so
 * the two entry types cannot be swapped for each other. Every member is plain storage with no
 * checks.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to car/my-pinche-list: one page of the user's own pinches.
 */
public class GetMyListBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null until set; getPinches returns this list itself, so changes made through the getter
     * affect the bean.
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

    public List<PinchesBean> getPinches() {
        return pinches;
    }

    public void setPinches(List<PinchesBean> pinches) {
        this.pinches = pinches;
    }

    /**
     * One own pinche. start_time is text holding seconds (callers use Long.parseLong).
     * max_num is the seat total and seat_num the seats left.
     */
    public static class PinchesBean {
        private int id;
        /**
         * Text, so it must be parsed before use: Long.parseLong("1500000000") gives 1500000000,
         * while null or non-digit text throws NumberFormatException.
         */
        private String start_time;
        private int max_num;
        /**
         * Seats taken follow as max_num - seat_num; for example, max_num 4 and seat_num 1 give 3
         * taken. Both fields read 0 when unset, which gives 0 taken.
         */
        private int seat_num;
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

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(int seat_num) {
            this.seat_num = seat_num;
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
         * These nested types are separate from the like-named ones in GetList1Bean and the other
         * beans, even though their fields are the same.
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
