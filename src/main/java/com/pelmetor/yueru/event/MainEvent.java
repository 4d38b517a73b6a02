/*
 * Event that carries one string; CityDialogAct posts either "city_dialog" or a city name.
 */
package com.pelmetor.yueru.event;

public class MainEvent {
    private String message;

    public MainEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
