/*
 * Checks the messages screen against the server's message rows, and the read action on an unread
 * message. The test locates the unread message on screen by its content, compares the creator and
 * date shown, and taps its button. It then uses message to poll the server until that row's IsRead
 * flag flips.
 */
package com.pelmetor.yueru.myInfo;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.myInfo.act.MsgAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends MineBase {

    /**
     * Returns the first server message whose Content equals the given text, or null; because
     * lookup is by content, two messages with the same text resolve to the first.
     */
    private static JsonObject message(String content) {
        for (JsonObject m : rows("messages")) {
            if (m.get("Content").getAsString().equals(content)) {
                return m;
            }
        }
        return null;
    }

    /** The message counter opens the messages; reading an unread one marks it read on the screen and the server. */
    @Test
    public void readingAMessageMarksItRead() {
        logIn(DEMO_KEY);
        click(mineTab(), R.id.ll_msg);
        MsgAct messages = Host.next();
        JsonObject unread = null;
        // Keeps the last unread row in server order; if every message is read, unread stays null
        // and reading its Content below throws a NullPointerException.
        for (JsonObject m : rows("messages")) {
            if (!m.get("IsRead").getAsBoolean()) {
                unread = m;
            }
        }
        final String content = unread.get("Content").getAsString();
        waitForText(messages, content);
        // The content view's parent is the item that holds the creator, date and button views.
        ViewGroup row = (ViewGroup) find(messages, content).getParent();
        assertEquals(unread.get("Creator").getAsString(), ((TextView) row.findViewById(R.id.tongzhititle)).getText().toString());
        // Only the first 10 characters of CreateDate are expected on screen; a shorter value would
        // make substring throw.
        assertEquals(unread.get("CreateDate").getAsString().substring(0, 10),
                ((TextView) row.findViewById(R.id.act_mi_msgtime)).getText().toString());
        Button read = (Button) row.findViewById(R.id.act_mi_msgbtn);
        assertEquals("点击阅读", read.getText().toString());
        read.performClick();
        // The label changes right after the click; the server's flag is checked separately by
        // polling.
        assertEquals("已读", read.getText().toString());
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message(content).get("IsRead").getAsBoolean();
            }
        });
        assertTrue(Host.texts(messages).contains("已读"));
    }
}
