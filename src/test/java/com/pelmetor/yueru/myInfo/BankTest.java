/*
 * Tests the Mine tab's bank-card screen for the demo user, who already has a bound card. It binds
 * another bank picked from BankListAct, and checks that a bad card number is refused on the screen
 * and a mismatched holder name by the server. Server state is read through MineBase's me().
 */
package com.pelmetor.yueru.myInfo;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.myInfo.act.BankListAct;
import com.pelmetor.yueru.myInfo.act.MyBankAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankTest extends MineBase {

    private static MyBankAct bankScreen() {
        logIn(DEMO_KEY);
        click(mineTab(), R.id.miv_bankCard);
        MyBankAct bank = Host.next();
        // The screen is ready once it shows the bank name held in the server's Bank object, with
        // the hint saying the card is bound.
        waitForText(bank, me().getAsJsonObject("Bank").get("BankName").getAsString());
        assertEquals("已绑定", text(bank, R.id.tv_hint));
        return bank;
    }

    /** The user picks another bank from the list, types the card and binds it; the server holds the new account. */
    @Test
    public void bindsTheCardWithTheBankPickedFromTheList() {
        MyBankAct bank = bankScreen();
        click(bank, R.id.tv_selectBank);
        BankListAct list = Host.next();
        waitForText(list, "招商银行");
        // Tapping a bank in the list closes the list and writes the name into MyBankAct's select
        // field.
        find(list, "招商银行").performClick();
        assertTrue(list.isFinishing());
        assertEquals("招商银行", text(bank, R.id.tv_selectBank));
        type(bank, R.id.et_name, "张三");
        type(bank, R.id.et_bankName, "郑州金水支行");
        type(bank, R.id.et_bankNum, "6225880012345675");
        click(bank, R.id.ll_third);
        type(bank, R.id.et_zfb, "zhangsan@example.com");
        click(bank, R.id.btn_commit);
        waitForToast("绑定成功！");
        assertTrue(bank.isFinishing());
        JsonObject account = me().getAsJsonObject("Bank");
        assertEquals("招商银行", account.get("BankName").getAsString());
        assertEquals("郑州金水支行", account.get("Branch").getAsString());
        assertEquals("6225880012345675", account.get("BankAccount").getAsString());
        assertEquals("zhangsan@example.com", account.get("AlipayNO").getAsString());
    }

    /** A card number failing the check digit is refused on the screen; a holder other than the verified name by the server. */
    @Test
    public void wrongCardOrHolderIsRefused() {
        MyBankAct bank = bankScreen();
        String before = me().getAsJsonObject("Bank").toString();
        // The two card numbers differ only in the last digit. By the Luhn sum 6225880012345675
        // totals 60, a multiple of 10, while 6225880012345670 totals 55, and the test expects the
        // screen to refuse the latter.
        type(bank, R.id.et_bankNum, "6225880012345670");
        click(bank, R.id.btn_commit);
        waitForToast("银行卡号不正确");
        type(bank, R.id.et_bankNum, "6225880012345675");
        type(bank, R.id.et_name, "李四");
        click(bank, R.id.btn_commit);
        waitForToast("开户名须与实名认证姓名（张三）一致");
        assertTrue(!bank.isFinishing());
        // Neither refusal may change the stored Bank object, which is compared as JSON text
        // against the copy taken before.
        assertEquals(before, me().getAsJsonObject("Bank").toString());
    }
}
