/*
 * Holds succeed, error_desc and time_usage, exposed through plain getters and setters with no
 * logic.
 */
package net.galtenex.kkkc.model.entity;

public class DeleteRideBean {

    int succeed;
    String error_desc;
    /**
     * Kept as text, so any numeric use needs the caller to parse it.
     */
    String time_usage;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public String getTime_usage() {
        return time_usage;
    }

    public void setTime_usage(String time_usage) {
        this.time_usage = time_usage;
    }
}
