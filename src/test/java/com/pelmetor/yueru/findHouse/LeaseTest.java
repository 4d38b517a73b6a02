/*
 * Robolectric tests of signing a lease: from a room's detail screen through real-name
 * certification, contacts, the agreement and the lease screen, to the bill and the booking list,
 * plus quote changes, a renewal and refusals. Each test logs a tenant in through LeaseUi and
 * drives the screens with taps and dialog choices. It then checks both the screens and the rows
 * the server's store keeps under that tenant's key. room and agree are shared steps: room holds
 * until a detail screen's sign button is enabled, and agree scrolls the agreement so it can be
 * accepted and returns the screen that follows.
 */
package com.pelmetor.yueru.findHouse;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.act.CertificationAct;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.findHouse.act.DZLeaseAct;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.findHouse.act.LeaseAct;
import com.pelmetor.yueru.findHouse.act.LeaseBillAct;
import com.pelmetor.yueru.findHouse.act.SignedAgreementAct;
import com.pelmetor.yueru.myInfo.act.MySubscribeAct;
import com.pelmetor.yueru.service.act.InfoCertificationAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static com.pelmetor.yueru.Host.click;
import static com.pelmetor.yueru.Host.text;
import static com.pelmetor.yueru.Host.type;
import static com.pelmetor.yueru.Host.waitForText;
import static com.pelmetor.yueru.Host.waitForToast;
import static com.pelmetor.yueru.findHouse.LeaseUi.button;
import static com.pelmetor.yueru.findHouse.LeaseUi.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeaseTest {

    /** A room's detail screen, once its sign button can be tapped. */
    static <T extends android.app.Activity> T room(Class<T> screen, final String roomNo, String roomType) {
        // Short-rent rooms pass type "duanzu"; the other rooms pass an empty type.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("iRoomNo", roomNo).putExtra("type", roomType);
        final T detail = Robolectric.buildActivity(screen, in).setup().get();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the room number appears in the screen's text, and the sign
                // button is enabled.
                return Host.texts(detail).contains(roomNo) && detail.findViewById(R.id.act_fh_hi_btn_lijiqianyue).isEnabled();
            }
        });
        return detail;
    }

    /** Scrolls the agreement to its end and agrees: the next screen. */
    static <T extends android.app.Activity> T agree(final SignedAgreementAct agreement) {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the agree button has a click listener, so the disabled check after
                // it tests the loaded agreement.
                return agreement.findViewById(R.id.act_fh_qianyuexieyisure).hasOnClickListeners();
            }
        });
        // Before any scrolling the agree button must still be disabled.
        assertFalse(agreement.findViewById(R.id.act_fh_qianyuexieyisure).isEnabled());
        // Scrolling to y = 2000 is taken as reaching the end of the agreement, which should enable
        // the agree button.
        agreement.findViewById(R.id.act_fh_qianyuexieyi).scrollTo(0, 2000);
        click(agreement, R.id.act_fh_qianyuexieyisure);
        // The screen opened by agreeing, cast to the caller's type T.
        return Host.next();
    }

    /** A new tenant signs from a room's sign button: real name, contacts, agreement, term and pay way, to the bill and the bookings. */
    @Test
    public void newTenantSignsFromTheRoomToTheBill() throws Exception {
        // A new user with no certification, so the certification form starts empty. The key
        // returned here is used later to read the user's rows back.
        String key = Host.server().store().addUser("13955500001", "123456");
        LeaseUi.logIn(key, "13955500001");
        HouseDetailAct detail = room(HouseDetailAct.class, "ZZ1010", "");
        click(detail, R.id.act_fh_hi_btn_lijiqianyue);

        CertificationAct cert = Host.next();
        // settled waits for the loading dialog to close before the form is read or typed into.
        LeaseUi.settled();
        assertEquals("13955500001", text(cert, R.id.act_sr_xinxirenzhengphone));
        type(cert, R.id.act_sr_xinxirenzhengname, "王五");
        type(cert, R.id.act_sr_xinxirenzhengshenfenzheng, "410105199203150018");
        // The img2 tap goes with the Sex value 2 that the stored Auth holds below.
        click(cert, R.id.img2);
        // Months count from 1 here; pickDate hands 2 to the picker, which counts from 0.
        LeaseUi.pickDate(cert, R.id.act_sr_xinxirenzhengchushenriqi, 1992, 3, 15);
        LeaseUi.pickPhoto(cert, R.id.act_sr_xinxirenzhengzhaopian1, "front");
        LeaseUi.pickPhoto(cert, R.id.act_sr_xinxirenzhengzhaopian2, "back");
        click(cert, R.id.act_sr_xinxirenzhengsure);
        // Confirms the dialog that the certification submit opens.
        button(DialogInterface.BUTTON_POSITIVE);

        InfoCertificationAct info = Host.next();
        LeaseUi.settled();
        type(info, R.id.et_linkName, "王父");
        type(info, R.id.et_linkPhone, "13955500002");
        type(info, R.id.et_Link, "父子");
        type(info, R.id.act_sr_xinxirenzhengaihao, "篮球");
        type(info, R.id.act_sr_xinxirenzhengzhiye, "设计师");
        type(info, R.id.et_otherName, "赵六");
        type(info, R.id.et_otherPhone, "13955500003");
        click(info, R.id.act_sr_xinxirenzhengsure);

        // After agreeing, this room leads to the long-rent LeaseAct.
        LeaseAct lease = agree((SignedAgreementAct) Host.next());
        waitForText(lease, "王五");
        click(lease, R.id.act_fh_qianyuezuyue_zuqi);
        // Dialog choices are 0-based: term choice 1 shows 6个月, and pay way choice 0 shows 月付 with
        // 480.00元.
        choose(1);
        waitForText(lease, "6个月");
        click(lease, R.id.act_fh_qianyuezuyue_fukuanfangshi);
        choose(0);
        waitForText(lease, "480.00元");
        click(lease, R.id.tv_institutions);
        choose(1);
        type(lease, R.id.et_mobile, "13955500009");
        assertEquals("月付", text(lease, R.id.act_fh_qianyuezuyue_fukuanfangshi));
        // The deposit shows 1600.0 and the utility deposit shows 300.0, both as the server quoted
        // them.
        assertEquals("1600.0", text(lease, R.id.act_fh_qianyuezuyue_yajin));
        assertEquals("300.0", text(lease, R.id.act_fh_qianyuezuyue_shuidianfeiyajin));
        click(lease, R.id.act_fh_qianyuezuyue_next);
        // One positive tap confirms the signing. The next positive tap closes the 签约成功 dialog and
        // leads to the bill.
        button(DialogInterface.BUTTON_POSITIVE);
        LeaseUi.waitDialog("签约成功");
        button(DialogInterface.BUTTON_POSITIVE);

        LeaseBillAct bill = Host.next();
        waitForText(bill, "支付首期账单(3980.0)元");
        waitForText(bill, "支付定金(1600)元");
        // The bill list holds six rows for this six-month lease paid monthly.
        assertEquals(6, ((ListView) bill.findViewById(R.id.act_sr_zhangdanlv)).getAdapter().getCount());

        // Reads what the server stored for the tenant: Auth holds the certification and RentInfo
        // holds the contacts.
        JsonObject me = Host.server().store().rowsOf("users", key).get(0);
        JsonObject auth = me.getAsJsonObject("Auth");
        assertEquals("王五 2 410105199203150018 1992-03-15", auth.get("RealName").getAsString() + " " + auth.get("Sex").getAsString()
                + " " + auth.get("IDCardNO").getAsString() + " " + auth.get("Birthday").getAsString());
        // The uploaded card photo is stored as a path under /cust/.
        assertTrue(auth.get("CardPic").getAsString().startsWith("/cust/"));
        assertEquals("王父 13955500002 赵六", me.getAsJsonObject("RentInfo").get("InstancyContacts").getAsString() + " "
                + me.getAsJsonObject("RentInfo").get("ContactsPhone").getAsString() + " " + me.getAsJsonObject("RentInfo").get("Roommate").getAsString());
        List<JsonObject> contracts = Host.server().store().rowsOf("contracts", key);
        JsonObject c = contracts.get(0);
        // Stored values are not the 0-based dialog choices: pay way choice 0 is stored as PayWay
        // 1, and institution choice 1 as FinanceType 1.
        assertEquals("ZZ1010 6 1 1 13955500009", c.get("IRoomNO").getAsString() + " " + c.get("RentalTerm").getAsString() + " "
                + c.get("PayWay").getAsString() + " " + c.get("FinanceType").getAsString() + " " + c.get("SaleManMobile").getAsString());
        MySubscribeAct bookings = Robolectric.buildActivity(MySubscribeAct.class).setup().get();
        // The booking list must show the new contract number with the status 待支付.
        waitForText(bookings, c.get("FContractNo").getAsString());
        waitForText(bookings, "待支付");
    }

    /** A certified tenant signs a day-rent room: the agreement leads to the short-rent lease, whose one bill holds it all. */
    @Test
    public void certifiedTenantSignsAShortRentRoom() throws Exception {
        // certified posts the real name and the contacts for this tenant to the server, so both
        // forms open already filled.
        String key = LeaseUi.certified("13955500011");
        LeaseUi.logIn(key, "13955500011");
        DZHouseDetailAct detail = room(DZHouseDetailAct.class, "DZ2002", "duanzu");
        click(detail, R.id.act_fh_hi_btn_lijiqianyue);
        CertificationAct cert = Host.next();
        waitForText(cert, "认证已通过");
        assertEquals("41010519950520002X", text(cert, R.id.act_sr_xinxirenzhengshenfenzheng));
        // A passed certification leaves the name field disabled, so it cannot be edited.
        assertFalse(cert.findViewById(R.id.act_sr_xinxirenzhengname).isEnabled());
        click(cert, R.id.act_sr_xinxirenzhengsure);
        InfoCertificationAct info = Host.next();
        waitForText(info, "李母");
        // The contacts are already stored, so submitting without changes moves on.
        click(info, R.id.act_sr_xinxirenzhengsure);

        DZLeaseAct lease = agree((SignedAgreementAct) Host.next());
        waitForText(lease, "李四");
        assertEquals("7天", text(lease, R.id.act_dz_zuyue_zuqi));
        assertEquals("168.00元/天×7天", text(lease, R.id.act_dz_zuyue_rizujin));
        assertEquals("500元", text(lease, R.id.act_dz_zuyue_yajin));
        // The short-rent quote is 168 × 7 = 1176 in rent, plus a 500 deposit and a 56 service fee;
        // the single bill below totals 1176 + 500 + 56 = 1732.0.
        assertEquals("56.00元", text(lease, R.id.act_dz_zuyue_fuwufei));
        click(lease, R.id.act_dz_zuyue_xiayibu);
        button(DialogInterface.BUTTON_POSITIVE);
        LeaseBillAct bill = Host.next();
        waitForText(bill, "支付首期账单(1732.0)元");
        assertEquals(1, ((ListView) bill.findViewById(R.id.act_sr_zhangdanlv)).getAdapter().getCount());
        JsonObject c = Host.server().store().rowsOf("contracts", key).get(0);
        // A short-rent contract is stored with SignType 8 and a RentalTerm of 7 (days).
        assertEquals("DZ2002 8 7", c.get("IRoomNO").getAsString() + " " + c.get("SignType").getAsString() + " " + c.get("RentalTerm").getAsString());
    }

    /** The quote follows term, pay way and coupon, a new term starting from its first pay way; a renewal starts the day after the old lease ends and asks no deposits. */
    @Test
    public void quoteFollowsTheChoicesAndARenewalAsksNoDeposit() {
        LeaseUi.logIn(Host.DEMO_KEY, "13800000000");
        // An empty "operate" with an empty contract makes a new lease. Further down, "operate" "1"
        // with a contract number makes a renewal of that contract.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SignedAgreementAct.class).putExtra("iRoomNo", "ZZ1005")
                .putExtra("operate", "").putExtra("contract", "");
        LeaseAct lease = agree(Robolectric.buildActivity(SignedAgreementAct.class, in).setup().get());
        waitForText(lease, "1080.00元");
        // No coupon is chosen at first, so the discount shows 0.0.
        assertEquals("0.0", text(lease, R.id.act_fh_qianyuezuyue_youhuijine));
        click(lease, R.id.act_fh_qianyuezuyue_fukuanfangshi);
        choose(3);
        waitForText(lease, "1080.0");
        click(lease, R.id.act_fh_qianyuezuyue_youhuihuodong);
        // Choosing coupon 1 shows 1180.0 somewhere on the screen and names that coupon in the
        // coupon field.
        choose(1);
        waitForText(lease, "1180.0");
        assertEquals("新人租房券（减100元）", text(lease, R.id.act_fh_qianyuezuyue_youhuihuodong));
        click(lease, R.id.act_fh_qianyuezuyue_zuqi);
        choose(2);
        waitForText(lease, "3个月");
        // A new term resets the pay way to its first option, 月付, whatever pay way was chosen
        // before.
        assertEquals("月付", text(lease, R.id.act_fh_qianyuezuyue_fukuanfangshi));

        in = new Intent(RuntimeEnvironment.getApplication(), SignedAgreementAct.class).putExtra("iRoomNo", "ZZ1004")
                .putExtra("operate", "1").putExtra("contract", "HT202606010001");
        LeaseAct renew = agree(Robolectric.buildActivity(SignedAgreementAct.class, in).setup().get());
        // The renewal's period starts the day after the old contract ends.
        waitForText(renew, "2027-06-01至2028-05-31");
        // A renewal asks for no deposit and no utility deposit; both show 0.0.
        assertEquals("0.0", text(renew, R.id.act_fh_qianyuezuyue_yajin));
        assertEquals("0.0", text(renew, R.id.act_fh_qianyuezuyue_shuidianfeiyajin));
    }

    /** Real-name certification asks for both card photos, and a wrong ID number or contact phone shows the server's message. */
    @Test
    public void certificationRefusesMissingPhotosAndWrongNumbers() throws Exception {
        String key = Host.server().store().addUser("13955500021", "123456");
        LeaseUi.logIn(key, "13955500021");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CertificationAct.class).putExtra("iRoomNo", "ZZ1010");
        CertificationAct cert = Robolectric.buildActivity(CertificationAct.class, in).setup().get();
        LeaseUi.settled();
        type(cert, R.id.act_sr_xinxirenzhengname, "钱七");
        // The ID number "12345" is malformed on purpose.
        type(cert, R.id.act_sr_xinxirenzhengshenfenzheng, "12345");
        LeaseUi.pickDate(cert, R.id.act_sr_xinxirenzhengchushenriqi, 1990, 1, 1);
        click(cert, R.id.act_sr_xinxirenzhengsure);
        // No photo is picked yet, so the first submit asks for the front card photo.
        waitForToast("请放入您的身份证正面照片");
        LeaseUi.pickPhoto(cert, R.id.act_sr_xinxirenzhengzhaopian1, "front");
        LeaseUi.pickPhoto(cert, R.id.act_sr_xinxirenzhengzhaopian2, "back");
        click(cert, R.id.act_sr_xinxirenzhengsure);
        button(DialogInterface.BUTTON_POSITIVE);
        // The server rejects the ID number, and its message echoes the number as typed.
        waitForToast("身份证号码格式不正确：12345");
        // The rejected submit leaves the user with no Auth stored.
        assertFalse(Host.server().store().rowsOf("users", key).get(0).has("Auth"));

        // The demo tenant already has contacts stored, which the form shows as 张父.
        LeaseUi.logIn(Host.DEMO_KEY, "13800000000");
        InfoCertificationAct info = Robolectric.buildActivity(InfoCertificationAct.class).setup().get();
        waitForText(info, "张父");
        type(info, R.id.et_linkPhone, "12345");
        click(info, R.id.act_sr_xinxirenzhengsure);
        waitForToast("紧急联系人电话格式不正确");
        // The rejected phone leaves the stored contact phone unchanged.
        assertEquals("13900000001", Host.server().store().rowsOf("users", Host.DEMO_KEY).get(0)
                .getAsJsonObject("RentInfo").get("ContactsPhone").getAsString());
    }

    /** A room already booked cannot be signed, and a malformed referrer phone stops the signing with the server's reason. */
    @Test
    public void bookedRoomAndWrongReferrerAreRefused() {
        LeaseUi.logIn(Host.DEMO_KEY, "13800000000");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SignedAgreementAct.class).putExtra("iRoomNo", "ZZ1009")
                .putExtra("operate", "").putExtra("contract", "");
        // Building the agreement screen for the booked room ZZ1009 is enough to bring up the
        // refusal toast.
        Robolectric.buildActivity(SignedAgreementAct.class, in).setup();
        waitForToast("该房源已预定，暂不能签约");

        // The same intent is reused; setting "iRoomNo" again replaces the room number.
        in.putExtra("iRoomNo", "ZZ1006");
        LeaseAct lease = agree(Robolectric.buildActivity(SignedAgreementAct.class, in).setup().get());
        waitForText(lease, "ZZ1006");
        // The contract count is taken before signing, so the check at the end can show that the
        // refused signing stored nothing.
        int before = Host.server().store().rowsOf("contracts", Host.DEMO_KEY).size();
        type(lease, R.id.et_mobile, "123");
        click(lease, R.id.act_fh_qianyuezuyue_next);
        button(DialogInterface.BUTTON_POSITIVE);
        // The toast holds the server's reason followed directly by 请检查租期和付款方式.
        waitForToast("推荐人手机号格式不正确：123请检查租期和付款方式");
        assertEquals(before, Host.server().store().rowsOf("contracts", Host.DEMO_KEY).size());
    }
}
