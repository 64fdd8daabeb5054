/*
 * Holds eight driver-prefixed String fields: avatar, name, sex, car type, start and end address,
 * time and num. Each has a plain getter and setter and no checks, and unlike the other beans here
 * it carries no succeed or error_desc.
 */
package net.galtenex.kkkc.model.entity;

public class DriverinviteBean {

    /**
     * All fields are package-private and start null, so a getter returns null for anything never
     * set.
     */
    String driverAvator;
    String driverName;
    String driverSex;
    String driverCarType;
    String driverStartaddress;
    String driverEndaddress;
    /**
     * Time and num are strings like the rest, and nothing parses or checks their format, so
     * callers converting them must handle malformed or null values.
     */
    String driverTime;
    String driverNum;

    public String getDriverAvator() {
        return driverAvator;
    }

    public void setDriverAvator(String driverAvator) {
        this.driverAvator = driverAvator;
    }

    public String getDriverCarType() {
        return driverCarType;
    }

    public void setDriverCarType(String driverCarType) {
        this.driverCarType = driverCarType;
    }

    public String getDriverEndaddress() {
        return driverEndaddress;
    }

    public void setDriverEndaddress(String driverEndaddress) {
        this.driverEndaddress = driverEndaddress;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNum() {
        return driverNum;
    }

    public void setDriverNum(String driverNum) {
        this.driverNum = driverNum;
    }

    public String getDriverSex() {
        return driverSex;
    }

    public void setDriverSex(String driverSex) {
        this.driverSex = driverSex;
    }

    public String getDriverStartaddress() {
        return driverStartaddress;
    }

    public void setDriverStartaddress(String driverStartaddress) {
        this.driverStartaddress = driverStartaddress;
    }

    public String getDriverTime() {
        return driverTime;
    }

    public void setDriverTime(String driverTime) {
        this.driverTime = driverTime;
    }
}
