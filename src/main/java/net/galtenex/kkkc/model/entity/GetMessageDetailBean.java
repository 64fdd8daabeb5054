/*
 * Wraps the reply that marks a message read: the common status trio plus one nested message object
 * with its text, the ids of the pinche and of both parties, a read flag and a creation time. The
 * types only store values. Getters hand back whatever setters put in; int fields read 0 and
 * references read null when unset.
 */
package net.galtenex.kkkc.model.entity;

/**
 * Reply to message/read. message is the message that was marked read; it is null when the
 * server sends no object.
 */
public class GetMessageDetailBean {
    private int succeed;
    private String error_desc;
    private String time_usage;
    /**
     * A reference field, so it stays null when no message was set, and getMessage().getContent()
     * would then throw NullPointerException.
     */
    private MessageBean message;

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

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * One message. dirver_id [sic] is spelled as the server sends it. created_at is in seconds.
     */
    public static class MessageBean {
        private int id;
        private String content;
        private int pinche_id;
        /**
         * The accessors keep the same spelling, getDirver_id and setDirver_id, so a search for
         * "driver" will not find them.
         */
        private int dirver_id;
        private int passenger_id;
        /**
         * An int flag rather than a boolean; an unset value reads 0.
         */
        private int is_readed;
        /**
         * Seconds in an int, like created_at in GetMessageListBean; widen to long before scaling
         * to milliseconds, because 2147484 × 1000 already exceeds the int range.
         */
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

        public int getPinche_id() {
            return pinche_id;
        }

        public void setPinche_id(int pinche_id) {
            this.pinche_id = pinche_id;
        }

        public int getDirver_id() {
            return dirver_id;
        }

        public void setDirver_id(int dirver_id) {
            this.dirver_id = dirver_id;
        }

        public int getPassenger_id() {
            return passenger_id;
        }

        public void setPassenger_id(int passenger_id) {
            this.passenger_id = passenger_id;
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
