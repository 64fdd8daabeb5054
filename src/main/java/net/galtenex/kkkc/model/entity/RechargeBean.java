/*
 * Holds error_desc, charge, succeed and time_usage behind plain getters and setters; all fields
 * are private.
 */
package net.galtenex.kkkc.model.entity;

public class RechargeBean {
    private String error_desc;

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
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
     * Declared after the accessors, which Java allows since source order doesn't matter; charge is
     * text and stays null until set.
     */
    private String charge;
    private int succeed;
    private String time_usage;
}
