/*
 * Robolectric tests for the complaint form, which is opened from cell 8 of the service tab after a
 * demo login. The first test checks what a full submission sends to the server. The second checks
 * the order in which missing fields are refused and that nothing is sent.
 */
package com.pelmetor.yueru.service;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.ComplainAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** Complain or suggest from the service tab. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    @Before
    public void setUp() {
        Host.server();
        logIn(DEMO_KEY);
    }

    @Test
    public void fileAComplaint() {
        int before = rows("complaints").size();
        cell(8);
        ComplainAct a = Host.next();
        type(a, R.id.et_name, "张三");
        openPicker(a, R.id.tv_type);
        // Index 1 of the type picker is the repair-quality type, which is checked on screen and
        // then as TypeName on the server.
        pick(1, "完成");
        assertTrue(Host.texts(a).contains("维修质量"));
        type(a, R.id.et_content, "维修师傅迟到两小时");
        click(a, R.id.btn_commit);
        waitForToast("感谢您的建议");
        assertTrue(a.isFinishing());
        List<JsonObject> l = rows("complaints");
        assertEquals(before + 1, l.size());
        JsonObject c = l.get(l.size() - 1);
        assertEquals("维修质量", c.get("TypeName").getAsString());
        assertEquals("维修师傅迟到两小时", c.get("Content").getAsString());
        assertEquals("张三", c.get("UserName").getAsString());
        // The form sends the app's current city id with the complaint.
        assertEquals(GlobalParams.cityId, c.get("CityID").getAsString());
    }

    /** Name, then type, then content are asked for before anything is sent. */
    @Test
    public void missingFieldsAreAskedFor() {
        int before = rows("complaints").size();
        cell(8);
        ComplainAct a = Host.next();
        // Each commit with a field missing shows only the message for the first missing field: the
        // name, then the type, then the content.
        click(a, R.id.btn_commit);
        assertEquals("请输入名字", toast());
        type(a, R.id.et_name, "张三");
        click(a, R.id.btn_commit);
        assertEquals("请输入投诉类型", toast());
        openPicker(a, R.id.tv_type);
        // Any type clears the type check; index 0 is enough here.
        pick(0, "完成");
        click(a, R.id.btn_commit);
        assertEquals("请输入具体投诉问题", toast());
        // None of the refused commits reached the server.
        assertEquals(before, rows("complaints").size());
    }
}
