package com.pelmetor.yueru.myInfo;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;

import org.junit.Before;

/** Shared steps of the Mine tab tests: a fresh server, the demo user's record on it (the UI steps are Host's). */
public abstract class MineBase {

    @Before
    public void startServer() {
        Host.server();
    }

    static JsonObject me() {
        return Host.rows("users").get(0);
    }
}
