package net.galtenex.kkkc.model.entity.util;

/**
 * One row of the coin history list (not a JSON bean): date text, describle [sic] the note,
 * change the signed amount text.
 */
public class CoinlistitemBean {
    private String date;
    private String describle;
    private String change;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
