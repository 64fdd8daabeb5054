package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

/**
 * Stand-in for the map vendor's location fix: an android.location.Location (position, accuracy,
 * time) with an error code and the address of the place nearest to it in the place list
 * (Places). The stand-in client only makes successful fixes (error code 0).
 */
public class AMapLocation extends Location {
    private final Places.Place place;
    private final String city;

    /**
     * A fix at the given point; the address fields come from the nearest place, the city from
     * the given one when it is not null.
     */
    AMapLocation(double latitude, double longitude, String city) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        setAccuracy(10f);
        setTime(System.currentTimeMillis());
        place = Places.nearest(latitude, longitude);
        this.city = city != null ? city : place.city;
    }

    /** 0: the fix succeeded. */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    /** 1: a satellite fix. */
    public int getLocationType() {
        return 1;
    }

    /** Province, city, district and street of the nearest place, in one line. */
    public String getAddress() {
        return place.getFormatAddress();
    }

    public String getCountry() {
        return "中国";
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getStreet() {
        return place.address;
    }

    /** Empty: the place list keeps the number within the street line. */
    public String getStreetNum() {
        return "";
    }

    /** Empty: the place list has no city codes. */
    public String getCityCode() {
        return "";
    }

    /** Empty: the place list has no area codes. */
    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return place.name;
    }

    public String getPoiName() {
        return place.name;
    }
}
