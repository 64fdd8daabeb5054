/*
 * Holds succeed, error_desc and a price kept as a boxed Double.
 */
package net.galtenex.kkkc.model.entity;

public class GetpriceBean {

    int succeed;
    /**
     * Boxed, so it stays null until set, and unboxing an unset price into a double throws
     * NullPointerException.
     */
    Double price;
    String error_desc;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }
}
