package com.pelmetor.yueru.service;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.HostessJoinAct;
import com.pelmetor.yueru.service.act.SelectCommunityAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** A landlord entrusts a property from the service tab (no login needed). */
@RunWith(RobolectricTestRunner.class)
public class LandlordTest {

    @Before
    public void setUp() {
        Host.server();
    }

    private static HostessJoinAct fill(String mobile) {
        cell(3);
        HostessJoinAct a = Host.next();
        type(a, R.id.et_name, "王房东");
        click(a, R.id.ll_boy);
        type(a, R.id.et_mobile, mobile);
        type(a, R.id.et_content, "两室一厅，可随时看房");
        return a;
    }

    /** The landlord picks the community by searching its name, and the server holds the entrustment. */
    @Test
    public void landlordJoins() {
        int before = allRows("entrusts").size();
        HostessJoinAct a = fill("13911112222");
        click(a, R.id.tv_area);
        final SelectCommunityAct select = Host.next();
        // the search runs over the communities the screen stores once they arrive: search again until then
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                type(select, R.id.oet_keyWord, "");
                type(select, R.id.oet_keyWord, "金水");
                return find(layout(select), "金水花园") != null;
            }
        });
        tap(select, "金水花园");
        assertTrue(select.isFinishing());
        assertTrue(Host.texts(a).contains("金水花园"));
        click(a, R.id.btn_commit);
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        List<JsonObject> l = allRows("entrusts");
        assertEquals(before + 1, l.size());
        JsonObject e = l.get(l.size() - 1);
        assertEquals("王房东", e.get("FYCustName").getAsString());
        assertEquals("1", e.get("Sex").getAsString());
        assertEquals("1", e.get("CommID").getAsString());
        assertEquals("金水花园", e.get("FCommName").getAsString());
        assertEquals("金水区花园路58号", e.get("FCommAddress").getAsString());
    }

    /** A wrong mobile is refused with the server's message and the form stays open. */
    @Test
    public void wrongMobileShowsTheServersMessage() {
        int before = allRows("entrusts").size();
        HostessJoinAct a = fill("12345");
        click(a, R.id.btn_commit);
        waitForToast("手机号格式不正确：12345");
        assertEquals(before, allRows("entrusts").size());
        assertTrue(!a.isFinishing());
    }
}
