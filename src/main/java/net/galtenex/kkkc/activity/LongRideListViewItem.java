package net.galtenex.kkkc.activity;

/**
 * One row of a pinche list (not a JSON bean). id is the pinche id as text.
 */
public class LongRideListViewItem {
    private String id;
    private String date;
    private String addressStart;
    private String addressEnd;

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
}
