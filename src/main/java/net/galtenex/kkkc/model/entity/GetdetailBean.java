/*
 * Holds a detail response as a tree of static nested beans. The top level carries succeed,
 * error_desc, time_usage and one PincheDetailBean, which wraps a single PincheBean. That bean
 * holds the trip's numbers and strings plus an OriginBean, a DestinationBean and an
 * EmployerInfoBean, which in turn holds an AvatarBean. Every class is a getter/setter holder with
 * no validation or cross-field logic. Object fields start null, so a chain such as
 * getPinche_detail().getPinche().getOrigin().getOrigin_building() throws NullPointerException if
 * any level was never set.
 */
package net.galtenex.kkkc.model.entity;

public class GetdetailBean {
    /**
     * Package-private, unlike the private fields beside it, so same-package code can reach it
     * without the accessor.
     */
    String error_desc;
    /**
     * Null until set, so callers should check it before descending to the pinche.
     */
    private PincheDetailBean pinche_detail;
    private int succeed;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String time_usage;

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public PincheDetailBean getPinche_detail() {
        return pinche_detail;
    }

    public void setPinche_detail(PincheDetailBean pinche_detail) {
        this.pinche_detail = pinche_detail;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getTime_usage() {
        return time_usage;
    }

    public void setTime_usage(String time_usage) {
        this.time_usage = time_usage;
    }

    /**
     * Static, so it can be created without a GetdetailBean instance; it wraps one PincheBean.
     */
    public static class PincheDetailBean {
        /**
         * A single nested record, not a list, so one detail response carries one pinche.
         */
        private PincheBean pinche;
        public PincheBean getPinche() {
            return pinche;
        }

        public void setPinche(PincheBean pinche) {
            this.pinche = pinche;
        }

        /**
         * The trip record itself: timestamps and counts are ints, while price, road and remark are
         * strings.
         */
        public static class PincheBean {
            /**
             * An int tops out at 2147483647, so if a caller scales this value, e.g. by 1000, the
             * math must be done as long, since 2000000000 * 1000 overflows an int.
             */
            private int created_at;
            private int current_num;
            /**
             * Null unless set; DestinationBean holds the building name and coordinates as strings.
             */
            private DestinationBean destination;
            private int did;
            private EmployerInfoBean employer_info;
            private int id;
            /**
             * Stored as an int, not a boolean, so any value is accepted and the bean gives no
             * meaning to particular values.
             */
            private int is_start;
            private int max_num;
            /**
             * Null unless set; like DestinationBean, its coordinates are strings, not doubles.
             */
            private OriginBean origin;
            /**
             * Text rather than a number, so arithmetic on it needs parsing, and a malformed value
             * fails at that step rather than here.
             */
            private String price;
            private String remark;
            private String road;
            /**
             * The setters accept any int, so nothing here keeps seat_num, max_num and current_num
             * in any relation or non-negative.
             */
            private int seat_num;
            /**
             * The same int range limit as created_at applies when converting to a finer time unit.
             */
            private int start_time;
            /**
             * Unset ints read as 0, which can't be told apart from a real zero.
             */
            private int still_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public EmployerInfoBean getEmployer_info() {
                return employer_info;
            }

            public void setEmployer_info(EmployerInfoBean employer_info) {
                this.employer_info = employer_info;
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

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getStill_time() {
                return still_time;
            }

            public void setStill_time(int still_time) {
                this.still_time = still_time;
            }

            public int getSeat_num() {
                return seat_num;
            }

            public void setSeat_num(int seat_num) {
                this.seat_num = seat_num;
            }

            public int getMax_num() {
                return max_num;
            }

            public void setMax_num(int max_num) {
                this.max_num = max_num;
            }

            public String getRoad() {
                return road;
            }

            public void setRoad(String road) {
                this.road = road;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getIs_start() {
                return is_start;
            }

            public void setIs_start(int is_start) {
                this.is_start = is_start;
            }

            public int getDid() {
                return did;
            }

            public void setDid(int did) {
                this.did = did;
            }

            public int getCurrent_num() {
                return current_num;
            }

            public void setCurrent_num(int current_num) {
                this.current_num = current_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getCreated_at() {
                return created_at;
            }

            public void setCreated_at(int created_at) {
                this.created_at = created_at;
            }

            /**
             * Profile data nested under the trip; its numeric fields are ints with no range
             * checks, and its avatar is a further nested bean that starts null.
             */
            public static class EmployerInfoBean {
                /**
                 * Null unless set, so check getAvatar() before using thumb or large.
                 */
                private AvatarBean avatar;
                private int comment_count;
                private int comment_goodrate;
                /**
                 * An int code with no mapping here; unlike ResetPasswordBean's rpbuser, the field
                 * is spelled gender.
                 */
                private int gender;
                private int id;
                /**
                 * A String, while created_at in PincheBean is an int, so the two time-like fields
                 * need different handling.
                 */
                private String joined_at;
                private String mobile_phone;
                private String nickname;
                private int user_group;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUser_group() {
                    return user_group;
                }

                public void setUser_group(int user_group) {
                    this.user_group = user_group;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getMobile_phone() {
                    return mobile_phone;
                }

                public void setMobile_phone(String mobile_phone) {
                    this.mobile_phone = mobile_phone;
                }

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public void setAvatar(AvatarBean avatar) {
                    this.avatar = avatar;
                }

                public int getComment_goodrate() {
                    return comment_goodrate;
                }

                public void setComment_goodrate(int comment_goodrate) {
                    this.comment_goodrate = comment_goodrate;
                }

                public int getComment_count() {
                    return comment_count;
                }

                public void setComment_count(int comment_count) {
                    this.comment_count = comment_count;
                }

                public String getJoined_at() {
                    return joined_at;
                }

                public void setJoined_at(String joined_at) {
                    this.joined_at = joined_at;
                }

                /**
                 * Image details: two int dimensions and two strings; width and height read 0 when
                 * never set.
                 */
                public static class AvatarBean {
                    private int height;
                    private String large;
                    /**
                     * thumb and large are plain strings, and nothing here checks their format.
                     */
                    private String thumb;
                    private int width;

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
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

            /**
             * Coordinates are strings, and Double.parseDouble throws on null or non-numeric text,
             * so callers must guard the conversion.
             */
            public static class DestinationBean {
                private String destination_building;
                private String destination_lat;
                private String destination_lon;

                public String getDestination_lon() {
                    return destination_lon;
                }

                public void setDestination_lon(String destination_lon) {
                    this.destination_lon = destination_lon;
                }

                public String getDestination_lat() {
                    return destination_lat;
                }

                public void setDestination_lat(String destination_lat) {
                    this.destination_lat = destination_lat;
                }

                public String getDestination_building() {
                    return destination_building;
                }

                public void setDestination_building(String destination_building) {
                    this.destination_building = destination_building;
                }
            }

            /**
             * Mirrors DestinationBean field for field under origin_ names, but the two are
             * separate types and can't be swapped.
             */
            public static class OriginBean {
                private String origin_building;
                /**
                 * Latitude and longitude stay strings as in DestinationBean, so parse them before
                 * any distance math.
                 */
                private String origin_lat;
                private String origin_lon;

                public String getOrigin_lon() {
                    return origin_lon;
                }

                public void setOrigin_lon(String origin_lon) {
                    this.origin_lon = origin_lon;
                }

                public String getOrigin_lat() {
                    return origin_lat;
                }

                public void setOrigin_lat(String origin_lat) {
                    this.origin_lat = origin_lat;
                }

                public String getOrigin_building() {
                    return origin_building;
                }

                public void setOrigin_building(String origin_building) {
                    this.origin_building = origin_building;
                }
            }
        }
    }
}
