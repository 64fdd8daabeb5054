/*
 * Carries the sign-in and profile reply in nested storage types. The top level adds sid to the
 * status trio, and user holds the profile with its counters, an avatar object, home and work sites
 * and a list of common routes. Home and work keep their coordinates as text, while the route ends
 * keep them as doubles, so code that copies a site into a route has to parse. No member checks or
 * converts values; getters return the stored value or reference exactly as set.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to sign-in and to the profile calls (profile, change-profile, change-mobile,
 * change-avatar). sid is the session id stored after sign-in; user holds the profile.
 */
public class User {
    private int succeed;
    /**
     * A reference field that is null until set, so code that stores it after sign-in has to handle
     * a reply that left it out.
     */
    private String sid;
    private String error_desc;
    private String time_usage;
    /**
     * Null when unset; getUser().getId() would then throw NullPointerException.
     */
    private UserBean user;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The profile. Counters are ints and are stored as text. gender is 0 or 1. home, work and
     * user_often_distance may be null when the user has not set them.
     */
    public static class UserBean {
        private int id;
        private String nickname;
        /**
         * An unset value reads 0, the same as a valid value, so a missing gender cannot be told
         * apart from 0.
         */
        private int gender;
        private int age;
        /**
         * Text rather than a number, so any leading zeros or symbols are kept as sent; it is
         * called mobile in OrderDetailedBean.CustomersBean.
         */
        private String mobile_phone;
        /**
         * An object holding image URLs and a size, not the plain string used for avatar in
         * OrderDetailedBean.CustomersBean; null when unset.
         */
        private AvatarBean avatar;
        /**
         * Like the counters below it, this stays 0 when the reply lacks it, so a missing count
         * shows as zero.
         */
        private int drive_time;
        private int long_car_count;
        private int city_car_count;
        private int nearby_car_count;
        private int attention_count;
        /**
         * donate and is_donation are two separate ints, and nothing in this class ties one to the
         * other.
         */
        private int donate;
        private int is_donation;
        /**
         * Null when no home is set; check it before calling getLat or getBuilding.
         */
        private HomeBean home;
        private WorkBean work;
        /**
         * May be null or empty; the getter returns this same list, so edits made through it change
         * the profile.
         */
        private List<UserOftenDistanceBean> user_often_distance;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public int getDrive_time() {
            return drive_time;
        }

        public void setDrive_time(int drive_time) {
            this.drive_time = drive_time;
        }

        public int getLong_car_count() {
            return long_car_count;
        }

        public void setLong_car_count(int long_car_count) {
            this.long_car_count = long_car_count;
        }

        public int getCity_car_count() {
            return city_car_count;
        }

        public void setCity_car_count(int city_car_count) {
            this.city_car_count = city_car_count;
        }

        public int getNearby_car_count() {
            return nearby_car_count;
        }

        public void setNearby_car_count(int nearby_car_count) {
            this.nearby_car_count = nearby_car_count;
        }

        public int getAttention_count() {
            return attention_count;
        }

        public void setAttention_count(int attention_count) {
            this.attention_count = attention_count;
        }

        public int getDonate() {
            return donate;
        }

        public void setDonate(int donate) {
            this.donate = donate;
        }

        public int getIs_donation() {
            return is_donation;
        }

        public void setIs_donation(int is_donation) {
            this.is_donation = is_donation;
        }

        public HomeBean getHome() {
            return home;
        }

        public void setHome(HomeBean home) {
            this.home = home;
        }

        public WorkBean getWork() {
            return work;
        }

        public void setWork(WorkBean work) {
            this.work = work;
        }

        public List<UserOftenDistanceBean> getUser_often_distance() {
            return user_often_distance;
        }

        public void setUser_often_distance(List<UserOftenDistanceBean> user_often_distance) {
            this.user_often_distance = user_often_distance;
        }

        /**
         * Avatar image: thumb and large are URLs, width and height in pixels.
         */
        public static class AvatarBean {
            private int height;
            private String large;
            private String thumb;
            /**
             * An aspect ratio comes from width and height cast to double, so 200 and 100 give 2.0;
             * plain int division of 100 by 200 gives 0.
             */
            private int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Home site. lat and lon are numeric text, building is the address.
         */
        public static class HomeBean {
            /**
             * Text, so Double.parseDouble is needed before any arithmetic: "31.5" parses to 31.5,
             * null throws NullPointerException and non-numeric text throws NumberFormatException.
             */
            private String lon;
            private String lat;
            /**
             * Free text address that no method here validates.
             */
            private String building;

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getBuilding() {
                return building;
            }

            public void setBuilding(String building) {
                this.building = building;
            }
        }

        /**
         * Work site, same shape as HomeBean.
         */
        public static class WorkBean {
            /**
             * Same text coordinates as HomeBean but a separate type, so a HomeBean cannot be
             * passed where a WorkBean is expected; parse them the same way.
             */
            private String lon;
            private String lat;
            private String building;

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getBuilding() {
                return building;
            }

            public void setBuilding(String building) {
                this.building = building;
            }
        }

        /**
         * A common route: type 0 is home, 1 is company. start_time is text holding seconds.
         */
        public static class UserOftenDistanceBean {
            /**
             * An unset value reads 0, so a route that lacks this key is treated as the home type.
             */
            private int type;
            /**
             * Text holding seconds, parsed like the other text start times;
             * Long.parseLong("1500000000") gives 1500000000.
             */
            private String start_time;
            /**
             * Null when unset; check it before reading the building or the coordinates.
             */
            private OriginBean origin;
            private DestinationBean destination;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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
             * Start point; coordinates are doubles.
             */
            public static class OriginBean {
                private String origin_building;
                /**
                 * Doubles, unlike HomeBean's text, so moving a home site into a route means
                 * calling Double.parseDouble on each part; an unset coordinate reads 0.0.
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
                 * Doubles like the origin's, also reading 0.0 when unset, so a missing end point
                 * looks like the coordinate 0.0, 0.0.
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
}
