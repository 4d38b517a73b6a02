/*
 * Checks that service-tab cell 6 opens the pre-rental notes screen for a user who never logged in.
 * The screen must show its 租前须知 title, and its WebView must have loaded the notes page with
 * JavaScript enabled.
 */
package com.pelmetor.yueru.service;

import android.webkit.WebView;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.Activity_SR_ZuQianXvZhi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.pelmetor.yueru.service.RepairUi.cell;
import static org.junit.Assert.*;

/** The pre-rental notes open from the service tab without logging in. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void setUp() {
        // Only the server is set up here, and no logIn call follows, which is what makes this a
        // guest check.
        Host.server();
    }

    @Test
    public void readThePreRentalNotes() {
        cell(6);
        Activity_SR_ZuQianXvZhi a = Host.next();
        assertTrue(Host.texts(a).contains("租前须知"));
        WebView web = (WebView) a.findViewById(R.id.act_sr_webview);
        assertEquals("https://api.m.rental.example/style/zy/zuqianxuzhi.html", Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
