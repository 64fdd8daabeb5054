/*
 * Holds an account's balance, three int totals, succeed and error_desc, each with a plain getter
 * and setter and no arithmetic.
 */
package net.galtenex.kkkc.model.entity;

public class QueryRestMoneyBean {

    /**
     * A String while donate, credit and devote are ints, so sums mixing them need the balance
     * parsed first.
     */
    String balance;
    /**
     * Unset int totals read as 0.
     */
    int donate;
    int credit;
    int devote;
    String error_desc;
    int succeed;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getDonate() {
        return donate;
    }

    public void setDonate(int donate) {
        this.donate = donate;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getDevote() {
        return devote;
    }

    public void setDevote(int devote) {
        this.devote = devote;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }
}
