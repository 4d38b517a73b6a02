/*
 * Exercises the wallet reached from the Mine tab: a successful withdrawal, the income and expense
 * log, and two refused withdrawals. Expected values come from the demo user's server record.
 * amount normalises a field to two decimals so it can be compared with screen text, and available
 * computes Amount minus FrozenAmount. wallet logs in, opens the screen and waits for the available
 * amount before any test acts. Each check re-reads the server record, so FrozenAmount comparisons
 * see what the server stored after the action.
 */
package com.pelmetor.yueru.myInfo;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.myInfo.act.GetMoneyAct;
import com.pelmetor.yueru.myInfo.act.MyMoneyAct;
import com.pelmetor.yueru.myInfo.act.PaymentAct;
import com.pelmetor.yueru.myInfo.act.WithdrawalRecordAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MineBase {

    private static BigDecimal amount(JsonObject o, String field) {
        // Scale 2 with half-up rounding: 20 becomes 20.00 and 5.005 becomes 5.01, the form the
        // asserted screen texts use.
        return new BigDecimal(o.get(field).getAsString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The amount the user may still withdraw: the balance less what is already being withdrawn. */
    private static BigDecimal available() {
        // For example, Amount 100.00 with FrozenAmount 30.00 gives 70.00; me() is re-read on each
        // call, so the value falls after a withdrawal is frozen.
        return amount(me(), "Amount").subtract(amount(me(), "FrozenAmount"));
    }

    private static MyMoneyAct wallet() {
        logIn(DEMO_KEY);
        click(mineTab(), R.id.ll_money);
        MyMoneyAct wallet = Host.next();
        // The available text doubles as a sign that the wallet has loaded the server's amounts.
        waitForText(wallet, "可提现:" + available());
        return wallet;
    }

    /** The user withdraws part of the balance; the server freezes it and the records list the request. */
    @Test
    public void withdrawalIsFrozenAndListedInTheRecords() throws InterruptedException {
        MyMoneyAct wallet = wallet();
        // Captured before the withdrawal so the increase can be checked afterwards.
        BigDecimal frozen = amount(me(), "FrozenAmount");
        click(wallet, R.id.miv_getMoney);
        GetMoneyAct form = Host.next();
        assertEquals(available().toString(), text(form, R.id.tv_balance));
        ((EditText) form.findViewById(R.id.et_money)).setText("20");
        Thread.sleep(1100); // the screen takes one tap a second
        click(form, R.id.btn_commit);
        waitForToast("提现成功");
        assertTrue(form.isFinishing());

        // For example, 30.00 frozen before gives 50.00 after withdrawing 20; both sides have scale
        // 2, which BigDecimal.equals requires, since 50.0 and 50.00 are not equal.
        assertEquals(frozen.add(new BigDecimal("20.00")), amount(me(), "FrozenAmount"));
        List<JsonObject> cash = rows("cash");
        // The newest cash record is the last one; CheckState 10 is what the server holds for this
        // new request, and the records screen shows it as 待审核.
        JsonObject record = cash.get(cash.size() - 1);
        assertEquals("20.00", record.get("CashAmount").getAsString());
        assertEquals("10", record.get("CheckState").getAsString());
        waitForText(wallet, frozen.add(new BigDecimal("20.00")).toString());
        // The record count on the wallet item must match the cash rows; for example, 3 rows show
        // 共3条.
        assertEquals("共" + cash.size() + "条", ((TextView) wallet.findViewById(R.id.miv_withdrawalsRecord)
                .findViewById(R.id.view_mine_item_right)).getText().toString());

        click(wallet, R.id.miv_withdrawalsRecord);
        WithdrawalRecordAct records = Host.next();
        waitForText(records, "待审核");
        // The amount is expected as the text just before the first 待审核 label.
        assertEquals("20.00", Host.texts(records).get(Host.texts(records).indexOf("待审核") - 1));
    }

    /** The income and expense log shows the server's entries, newest first, as 收入 / 支出. */
    @Test
    public void logShowsTheServersEntries() {
        click(wallet(), R.id.miv_paymentDetails);
        PaymentAct log = Host.next();
        List<JsonObject> rows = rows("moneyLog");
        JsonObject newest = rows.get(rows.size() - 1);
        waitForText(log, newest.get("TransAmount").getAsString());
        List<String> texts = Host.texts(log);
        int at = texts.indexOf(newest.get("TransAmount").getAsString());
        // As in the points history, AmountAfter must be the text just before the amount and the
        // type label the text just after; TransType "1" means 支出.
        assertEquals(newest.get("AmountAfter").getAsString(), texts.get(at - 1));
        assertEquals(newest.get("TransType").getAsString().equals("1") ? "支出" : "收入", texts.get(at + 1));
    }

    /** A withdrawal is checked: an empty amount is refused on the screen, one above the balance by the server. */
    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws InterruptedException {
        MyMoneyAct wallet = wallet();
        BigDecimal frozen = amount(me(), "FrozenAmount");
        click(wallet, R.id.miv_getMoney);
        GetMoneyAct form = Host.next();
        EditText money = (EditText) form.findViewById(R.id.et_money);
        // The one-tap-a-second limit applies to the first submit as well.
        Thread.sleep(1100);
        click(form, R.id.btn_commit);
        waitForToast("请输入您要提现的金额");

        ((CheckBox) form.findViewById(R.id.cb_all)).setChecked(true);
        // Checking cb_all fills the amount field with the available balance.
        assertEquals(available().toString(), money.getText().toString());
        // One more than the available amount (70.00 gives 71.00) gets past the form's empty check
        // and is refused by the server.
        money.setText(available().add(BigDecimal.ONE).toString());
        Thread.sleep(1100);
        click(form, R.id.btn_commit);
        waitForToast("余额不足，当前可提现" + available() + "元");
        // After the refusal the form stays open with its submit button enabled, and FrozenAmount
        // is unchanged.
        assertTrue(!form.isFinishing());
        assertTrue(form.findViewById(R.id.btn_commit).isEnabled());
        assertEquals(frozen, amount(me(), "FrozenAmount"));
    }
}
