/*
 * Holds the reply listing the user's common routes: a status, an error text, a timing text and a
 * list of routes. Each route has an id, an int type, a fallback label, a start time held as text,
 * and nested start and end points. Each point has a building name and double coordinates. Nothing
 * here checks or converts values; callers read the nested objects through the getters.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to user/often-distance-show: the user's common routes.
 */
public class CpmmonBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null until set; each element is one saved route in reply order.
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
     * One common route: type 0 is home, 1 is company, other types show type_description.
     * start_time is text holding seconds.
     */
    public static class DataBean {
        /**
         * The route's own id, kept separate from its type.
         */
        private int id;
        /**
         * A type of 2, for example, shows whatever type_description holds, because only 0 and 1
         * have fixed names.
         */
        private int type;
        private String type_description;
        /**
         * The text must be parsed, as with Long.parseLong, before it can be used as a time. "60"
         * gives 60 seconds, or 60000 milliseconds, and text that is not a number throws
         * NumberFormatException.
         */
        private String start_time;
        /**
         * A nested object, not a string; it is null when the reply has no start point.
         */
        private OriginBean origin;
        /**
         * A nested object like origin; it is null when the reply has no end point.
         */
        private DestinationBean destination;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_description() {
            return type_description;
        }

        public void setType_description(String type_description) {
            this.type_description = type_description;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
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
         * Start point; coordinates are doubles (passed on as double extras).
         */
        public static class OriginBean {
            private String origin_building;
            /**
             * Primitive doubles default to 0.0, so a point sent without coordinates reads as 0.0,
             * 0.0 rather than as missing.
             */
            private double origin_lat;
            private double origin_lon;

            public String getOrigin_building() {
                return origin_building;
            }

            public void setOrigin_building(String origin_building) {
                this.origin_building = origin_building;
            }

            public double getOrigin_lat() {
                return origin_lat;
            }

            public void setOrigin_lat(double origin_lat) {
                this.origin_lat = origin_lat;
            }

            public double getOrigin_lon() {
                return origin_lon;
            }

            public void setOrigin_lon(double origin_lon) {
                this.origin_lon = origin_lon;
            }
        }

        /**
         * End point; coordinates are doubles.
         */
        public static class DestinationBean {
            private String destination_building;
            /**
             * Like the start point, missing coordinates read as 0.0 here instead of null.
             */
            private double destination_lat;
            private double destination_lon;

            public String getDestination_building() {
                return destination_building;
            }

            public void setDestination_building(String destination_building) {
                this.destination_building = destination_building;
            }

            public double getDestination_lat() {
                return destination_lat;
            }

            public void setDestination_lat(double destination_lat) {
                this.destination_lat = destination_lat;
            }

            public double getDestination_lon() {
                return destination_lon;
            }

            public void setDestination_lon(double destination_lon) {
                this.destination_lon = destination_lon;
            }
        }
    }
}
