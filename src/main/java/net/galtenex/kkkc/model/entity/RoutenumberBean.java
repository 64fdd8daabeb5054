/*
 * Plain data holder returned by ApiService.routenumber for the nearby vehicle counts, with only
 * getters and setters and no checks on any value.
 */
package net.galtenex.kkkc.model.entity;

public class RoutenumberBean {
    String city_car_count;
    String long_car_count;
    /**
     * The counts are Strings, and nearby_car_array is also a single String rather than a list, so
     * callers must parse any numbers or elements out of it themselves.
     */
    String nearby_car_array;
    String error_desc;
    int succeed;
    String time_usage;

    public String getCity_car_count() {
        return city_car_count;
    }

    public void setCity_car_count(String city_car_count) {
        this.city_car_count = city_car_count;
    }

    public String getLong_car_count() {
        return long_car_count;
    }

    public void setLong_car_count(String long_car_count) {
        this.long_car_count = long_car_count;
    }

    public String getNearby_car_array() {
        return nearby_car_array;
    }

    public void setNearby_car_array(String nearby_car_array) {
        this.nearby_car_array = nearby_car_array;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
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
}
