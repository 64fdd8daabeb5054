package net.galtenex.kkkc.util;

/**
 * One row of the own-pinche list (not a JSON bean). id is the pinche id as text; number is the
 * seats taken and restNumber the seats left, both as text.
 */
public class SharedRideListViewItem {
    private String id;
    private String date;
    private String addressStart;
    private String addressEnd;
    private String number;
    private String restNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRestNumber() {
        return restNumber;
    }

    public void setRestNumber(String restNumber) {
        this.restNumber = restNumber;
    }
}
