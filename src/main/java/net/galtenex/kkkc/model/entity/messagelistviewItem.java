package net.galtenex.kkkc.model.entity;

/**
 * One row of the message list (not a JSON bean). status is the text "未读" or "已读";
 * message_id is the message id as text.
 */
public class messagelistviewItem {
    private String date;
    private String status;
    private String content;
    private String message_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
}
