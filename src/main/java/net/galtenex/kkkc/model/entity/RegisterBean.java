package net.galtenex.kkkc.model.entity;

/**
 * Generic status reply shared by many endpoints (verify codes, password, sites, attention,
 * feedback, sign-out and more). succeed is 1 on success; otherwise error_desc holds the
 * server text, e.g. "授权过期" when the session expired.
 */
public class RegisterBean {
    private int succeed;
    private String error_desc;
    private String time_usage;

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
