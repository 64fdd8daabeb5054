/*
 * Holds one page of the coin-history reply: a status, an error text, a timing text and a list of
 * changes. Each change has an int time in seconds, a note and an int amount. The class only stores
 * and returns values.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to user/coin-history: one page of coin changes.
 */
public class CoinlistBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null until set; a page with no changes may arrive as null or as an empty list, so callers
     * check both.
     */
    private List<HistoryBean> history;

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

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * One change: created_at in seconds, note describes it, change is the amount.
     */
    public static class HistoryBean {
        /**
         * Seconds, not milliseconds. Multiply as a long, as in created_at * 1000L, because the int
         * product overflows once created_at passes 2147483.
         */
        private int created_at;
        private String note;
        /**
         * An int, so amounts are whole numbers.
         */
        private int change;

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getChange() {
            return change;
        }

        public void setChange(int change) {
            this.change = change;
        }
    }
}
