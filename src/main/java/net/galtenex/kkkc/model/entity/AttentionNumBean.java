/*
 * Holds three attention-related counts plus succeed, error_desc and time_usage, each with a plain
 * getter and setter and no validation; unset ints read as 0, so a missing count looks like a real
 * zero.
 */
package net.galtenex.kkkc.model.entity;

public class AttentionNumBean {

    /**
     * Unlike the private fields below, this one is package-private, so code in the same package
     * can also read or write it directly.
     */
    String error_desc;
    private int attention_my_count;
    private int friend_count;
    private int my_attention_count;
    private int succeed;
    private String time_usage;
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

    public int getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public int getMy_attention_count() {
        return my_attention_count;
    }

    public void setMy_attention_count(int my_attention_count) {
        this.my_attention_count = my_attention_count;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public int getAttention_my_count() {
        return attention_my_count;
    }

    public void setAttention_my_count(int attention_my_count) {
        this.attention_my_count = attention_my_count;
    }
}
