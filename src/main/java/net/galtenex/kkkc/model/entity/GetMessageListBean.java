/*
 * Carries one page of the message list: the status trio plus a list of entries, each with an id,
 * text, a read flag and a creation time. Unlike the message in GetMessageDetailBean, these entries
 * carry no pinche or party ids, so those ids are only available from the detail type.
 */
package net.galtenex.kkkc.model.entity;

import java.util.List;

/**
 * Reply to message/all: one page of messages.
 */
public class GetMessageListBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * Null until set; getMessages returns this same list, not a copy.
     */
    private List<MessagesBean> messages;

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

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * One message. is_readed is 0 for unread and 1 for read; created_at is in seconds.
     */
    public static class MessagesBean {
        private int id;
        private String content;
        /**
         * An unset value defaults to 0, so an entry that lacks this key shows as unread.
         */
        private int is_readed;
        private int created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIs_readed() {
            return is_readed;
        }

        public void setIs_readed(int is_readed) {
            this.is_readed = is_readed;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
