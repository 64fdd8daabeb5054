/*
 * Stores only the status trio for the sign-up reply: an int success flag and two text fields, each
 * returned by its getter as set, with succeed 0 and the texts null until set.
 */
package net.galtenex.kkkc.model.entity;

/**
 * Reply to user/signup. Only the status fields; no screen reads it yet.
 */
public class RegisterBeanCompleted {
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
