package net.galtenex.kkkc.util;

import net.galtenex.kkkc.activity.LongRideListViewItem;

/**
 * One row of the own-pinche list (not a JSON bean): a pinche row with number, the seats taken,
 * and restNumber, the seats left, both as text.
 */
public class SharedRideListViewItem extends LongRideListViewItem {
    private String number;
    private String restNumber;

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
