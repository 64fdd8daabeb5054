package net.galtenex.kkkc.model.entity;

/**
 * Answer of update/check-update. description "暂无更新说明" means the version is the latest;
 * otherwise is_required 1 asks for an update before use and url is where it is.
 */
public class CheckversionBean {

    String error_desc;
    int succeed;
    String time_usage;
    String description;
    int is_required;
    String url;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
