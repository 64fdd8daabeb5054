/*
 * Plain holder returned by ApiService.ToPay for an order payment: an int succeed, the error_desc
 * text, the charge and a time_usage, with only getters and setters.
 */
package net.galtenex.kkkc.model.entity;

public class ToPayBean {
    private String error_desc;
    /**
     * The charge is kept as a String, so any arithmetic on the amount needs parsing first.
     */
    private String charge;
    private int succeed;
    private String time_usage;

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
}
