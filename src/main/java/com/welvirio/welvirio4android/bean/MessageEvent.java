package com.welvirio.welvirio4android.bean;

/**
 * A socket message posted on EventBus. Type 1 = connected, 3 = timeout or abort; data messages
 * keep the default type 0.
 */
public class MessageEvent {

    private final String message;
    private int type;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
