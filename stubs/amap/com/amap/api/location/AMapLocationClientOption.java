package com.amap.api.location;

/**
 * Stand-in for the map vendor's location options. The stand-in client reports one fix for each
 * startLocation() whatever they are (every caller asks for a single fix), so the values are
 * dropped.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    /**
     * Which positioning sources the device would use.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
