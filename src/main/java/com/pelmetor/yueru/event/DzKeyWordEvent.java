/*
 * Event object that carries a keyword string, fixed at construction.
 */
package com.pelmetor.yueru.event;

public class DzKeyWordEvent {
    private String keyWord;

    public DzKeyWordEvent(String keyWord) {
        this.keyWord = keyWord;
    }
    public String getKeyWord() {
        return keyWord;
    }
}
