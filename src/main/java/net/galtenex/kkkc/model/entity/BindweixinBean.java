/*
 * Same two fields as AgreeBean, a succeed int and an error_desc string, with plain accessors and
 * no checks.
 */
package net.galtenex.kkkc.model.entity;

public class BindweixinBean {

    String error_desc;
    int succeed;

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
