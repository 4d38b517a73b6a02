/*
 * Event that carries a Baidu location fix; CityDialogAct receives it to show the located city.
 */
package com.pelmetor.yueru.event;

import com.baidu.location.BDLocation;

public class LocationEvent {
    private BDLocation location;

    public LocationEvent(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }
}
