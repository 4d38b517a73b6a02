package com.pelmetor.yueru.event;

/**
 * Search keyword event. type tells which screen it is for (the search screen's "page" extra);
 * getContent and getMessage both return the keyword. Without a type it is 0.
 */
public class StringEvent {
    private String message;
    private int type;

    public StringEvent(String message) {
        this.message = message;
    }

    public StringEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return message;
    }

    public int getType() {
        return type;
    }
}
