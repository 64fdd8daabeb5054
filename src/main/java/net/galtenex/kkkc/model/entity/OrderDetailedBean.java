/*
 * Holds the detail of one order in three levels: the status trio, a pinche_detail wrapper, and
 * inside that the pinche beside the list of people on it. The pinche carries its id, seats left,
 * status, start time and both ends with a building name and coordinates. Each level only stores
 * values: ints and doubles default to 0 and references default to null. A caller walks
 * getPinche_detail, then getPinche or getCustomers, and any step can yield null when the reply
 * lacked that object.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to car/order-details: pinche_detail holds the pinche and its customers.
 */
public class OrderDetailedBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null when unset, so getPinche_detail().getPinche() would throw NullPointerException; check
     * each level before going deeper.
     */
    private PincheDetailBean pinche_detail;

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

    public PincheDetailBean getPinche_detail() {
        return pinche_detail;
    }

    public void setPinche_detail(PincheDetailBean pinche_detail) {
        this.pinche_detail = pinche_detail;
    }

    /**
     * The pinche of the order and the people on it; customers holds at least one entry.
     */
    public static class PincheDetailBean {
        private PincheBean pinche;
        /**
         * No setter checks the size, so the bean stores whatever list it is given, empty or null
         * included.
         */
        private List<CustomersBean> customers;

        public PincheBean getPinche() {
            return pinche;
        }

        public void setPinche(PincheBean pinche) {
            this.pinche = pinche;
        }

        public List<CustomersBean> getCustomers() {
            return customers;
        }

        public void setCustomers(List<CustomersBean> customers) {
            this.customers = customers;
        }

        /**
         * seat_num is the seats left, status the order status, start_time text holding
         * seconds. Unlike GetdetailBean, coordinates here are doubles.
         */
        public static class PincheBean {
            /**
             * Named pinche_id here, not id as in the list beans, so code that moves between the
             * two types must use getPinche_id.
             */
            private int pinche_id;
            /**
             * Seats left only; this type keeps no total, so seats taken cannot be worked out from
             * it alone, unlike GetMyListBean, which also has max_num.
             */
            private int seat_num;
            /**
             * An int code; an unset value reads 0.
             */
            private int status;
            /**
             * Text holding seconds; parsing "1500000000" with Long.parseLong gives 1500000000, and
             * null throws NumberFormatException.
             */
            private String start_time;
            private OriginBean origin;
            private DestinationBean destination;

            public int getPinche_id() {
                return pinche_id;
            }

            public void setPinche_id(int pinche_id) {
                this.pinche_id = pinche_id;
            }

            public int getSeat_num() {
                return seat_num;
            }

            public void setSeat_num(int seat_num) {
                this.seat_num = seat_num;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public static class OriginBean {
                private String origin_building;
                /**
                 * A double, so it can be used directly, unlike User's HomeBean, where coordinates
                 * are text; an unset coordinate reads 0.0, which cannot be told apart from a real
                 * zero.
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

            public static class DestinationBean {
                private String destination_building;
                /**
                 * Doubles like the origin's, with the same 0.0 default when unset.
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

        /**
         * Person on the pinche. ck_stat 0/1 means not yet boarded, 2/3 boarded.
         */
        public static class CustomersBean {
            private int user_id;
            private String nickname;
            /**
             * A plain string here, whereas User.UserBean holds avatar as an AvatarBean object with
             * URLs and sizes.
             */
            private String avatar;
            /**
             * An int; an unset value reads 0.
             */
            private int gender;
            /**
             * Named mobile here but mobile_phone in User.UserBean, for the same kind of text.
             */
            private String mobile;
            private String license_plate;
            /**
             * A test such as ck_stat >= 2 splits boarded from not boarded: 1 gives false and 3
             * gives true. An unset value reads 0, which counts as not yet boarded.
             */
            private int ck_stat;
            /**
             * Kept apart from ck_stat, and nothing here relates the two; an unset value reads 0.
             */
            private int driver_status;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getLicense_plate() {
                return license_plate;
            }

            public void setLicense_plate(String license_plate) {
                this.license_plate = license_plate;
            }

            public int getCk_stat() {
                return ck_stat;
            }

            public void setCk_stat(int ck_stat) {
                this.ck_stat = ck_stat;
            }

            public int getDriver_status() {
                return driver_status;
            }

            public void setDriver_status(int driver_status) {
                this.driver_status = driver_status;
            }
        }
    }
}
