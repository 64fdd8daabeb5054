/*
 * Minimal holder returned by ApiService.withdraw, carrying only the int succeed flag and the
 * error_desc text.
 */
package net.galtenex.kkkc.model.entity;

public class WithDrawBean {

    int succeed;
    String error_desc;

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
}
