/*
 * Drives the wallet and membership screens under Robolectric against the backend that server()
 * returns. Each test sets up its case by changing Store rows directly, opens an activity with
 * open, fills fields with type and taps with click. It then waits with waitFor, waitForText or
 * waitForMessage, and checks the screen or reads the rows back to see what the screens sent. SMS
 * codes are read from the SMSSDK log tag, so every test that asks for a code clears ShadowLog
 * first.
 */
package com.ixvafen.renrengou;

import static com.ixvafen.renrengou.TestSupport.findText;
import static com.ixvafen.renrengou.TestSupport.loginAs;
import static com.ixvafen.renrengou.TestSupport.server;
import static com.ixvafen.renrengou.TestSupport.waitFor;
import static com.ixvafen.renrengou.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvafen.renrengou.activity.BindCardActivity;
import com.ixvafen.renrengou.activity.ChangePasswordActivity;
import com.ixvafen.renrengou.activity.ExpendCashsActivity;
import com.ixvafen.renrengou.activity.ExpendRecordActivity;
import com.ixvafen.renrengou.activity.MyCardActivity;
import com.ixvafen.renrengou.activity.MyWalletActivity;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.activity.Self_WithdrawActivity;
import com.ixvafen.renrengou.activity.VipActivity;
import com.ixvafen.renrengou.activity.WithdrawActivity;
import com.ixvafen.renrengou.activity.XiuGaiActivity;
import com.ixvafen.renrengou.utils.PreferenceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.smssdk.SMSSDK;
import server.Store;
import server.UserApi;

/**
 * The wallet and membership jobs on the backend stand-in: balance, bank cards with the SMS code,
 * withdrawals, records, payment and login passwords, membership status and purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The card number that addCard stores and that the card forms receive; tests compare the shown
     * card text and the card field against this same string.
     */
    private static final String CARD = "6222021234567890128";

    /**
     * Makes sure server() has run before the first test of the class opens any activity.
     */
    @BeforeClass
    public static void start() {
        server();
    }

    /** The SMS stand-in's handlers outlive a test. */
    @After
    public void unregister() {
        // Runs after every test, so a handler left by an earlier screen cannot react to the next
        // test's SMS events.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Tests change the store's user rows in place, for example with addProperty on
     * store().user(n), and later requests see those changes.
     */
    private static Store store() {
        return server().store;
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible before
     * returning it.
     */
    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * For screens that need no extras.
     */
    private static <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent());
    }

    /** Waits for a message, letting time pass so that an earlier Snackbar gives way. */
    private static void waitForMessage(final Activity activity, final String text) {
        // Each poll moves the main looper's clock on by half a second, so delayed messages and
        // Snackbar timeouts run. The text is searched for in the whole decor view, which also
        // holds views added over the content.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return findText(activity.getWindow().getDecorView(), text) != null;
        });
    }

    /**
     * The cast assumes the id belongs to a TextView or a subclass such as EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // ButterKnife ignores a click until the looper has run after the previous one
        shadowOf(Looper.getMainLooper()).idle();
        // performClick runs the listener at once; anything that waits on a network answer still
        // needs one of the wait helpers.
        activity.findViewById(id).performClick();
    }

    /** The code the SMS stand-in sent last, read from its log. */
    private static String smsCode() {
        // The code is logged only after the tap on the code button, so this waits until the tag
        // has an entry.
        waitFor(() -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        // Takes the newest entry, which is why tests clear ShadowLog before asking for a code.
        String sms = logs.get(logs.size() - 1).msg;
        // The code is the last four characters of the message; a message ending in 0427 gives
        // "0427".
        return sms.substring(sms.length() - 4);
    }

    /**
     * Inserts a card row for the member straight into the cards table, so withdrawal tests need
     * not go through BindCardActivity.
     */
    private static void addCard(int memberId) {
        JsonObject card = new JsonObject();
        card.addProperty("memberId", memberId);
        card.addProperty("Bank_card", CARD);
        card.addProperty("deposit_bank", "中国工商银行");
        card.addProperty("deposit_address", "北京朝阳支行");
        card.addProperty("trueName", "王小明");
        store().insert("cards", "bankId", card);
    }

    @Test
    public void walletShowsTheBalance() {
        loginAs(1);
        // The balance is set after login but before the screen opens, and it must appear with two
        // decimals: 250.5 is expected as 250.50.
        store().user(1).addProperty("wallet", 250.5);
        waitForText(open(MyWalletActivity.class), "250.50");
    }

    @Test
    public void cardIsAddedOnlyWithTheRightSmsCode() {
        loginAs(2);
        ShadowLog.clear();
        BindCardActivity bind = open(BindCardActivity.class);
        type(bind, R.id.tv_yinhang, "中国银行");
        type(bind, R.id.et_bank, CARD);
        type(bind, R.id.et_address, "北京海淀支行");
        type(bind, R.id.et_truename, "李晓红");
        type(bind, R.id.et_phone, "13800000002");
        click(bind, R.id.tv_code);
        String code = smsCode();
        // Builds a code that is sure to be wrong: the real code plus one, wrapped and zero-padded
        // to four digits, so 0427 becomes 0428 and 9999 becomes 0000.
        type(bind, R.id.et_code, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(bind, R.id.tv_register);
        waitForMessage(bind, "验证码错误");
        // A wrong code must not add a card row for member 2.
        assertEquals(0, store().all("cards", "memberId", 2).size());

        // The same screen is reused with the right code; it must finish, add exactly one card and
        // set MyCardActivity.iscard.
        type(bind, R.id.et_code, code);
        click(bind, R.id.tv_register);
        waitFor(() -> bind.isFinishing());
        assertEquals(1, store().all("cards", "memberId", 2).size());
        assertTrue(MyCardActivity.iscard);
        waitForText(open(MyCardActivity.class), CARD);
    }

    @Test
    public void withdrawalIsCheckedAgainstTheBalanceAndRecorded() {
        loginAs(3);
        addCard(3);
        JsonObject user = store().user(3);
        user.addProperty("wallet_password", "123456");
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        // User 3 has no balance set here, so the screen is expected to show 0.00 once it has
        // loaded.
        waitForText(withdraw, "0.00");
        // Tapping the card field opens a list of the member's cards; picking item 0 must copy its
        // number into the field.
        click(withdraw, R.id.tv_card);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(CARD, ((TextView) withdraw.findViewById(R.id.tv_card)).getText().toString());
        type(withdraw, R.id.et_count, "200");
        type(withdraw, R.id.et_password, "123456");
        click(withdraw, R.id.tv_register);
        // With the balance at 0, the 200 request is refused and no expend record is written.
        waitForMessage(withdraw, "余额不足");
        assertEquals(0, store().all("expend_records", "memberId", 3).size());

        // Raises the balance on the same row the server reads, then resubmits the unchanged form:
        // 350 - 200 leaves 150.
        user.addProperty("wallet", 350);
        click(withdraw, R.id.tv_register);
        waitFor(() -> withdraw.isFinishing());
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(150, user.get("wallet").getAsDouble(), 0.001);
        ExpendRecordActivity record = open(ExpendRecordActivity.class);
        // The record list must show the withdrawal both as -200.00元 and as the amount 200.00.
        waitForText(record, "-200.00元");
        waitForText(record, "200.00");
    }

    @Test
    public void withdrawalNeedsTheRightPaymentPassword() {
        loginAs(3);
        addCard(3);
        JsonObject user = store().user(3);
        user.addProperty("wallet_password", "123456");
        user.addProperty("wallet", 500);
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        waitForText(withdraw, "500.00");
        // Types the card number instead of picking it from the dialog.
        type(withdraw, R.id.tv_card, CARD);
        // With the right password, 150 can be refused only by the rule that amounts must be
        // multiples of 100.
        type(withdraw, R.id.et_count, "150");
        type(withdraw, R.id.et_password, "123456");
        click(withdraw, R.id.tv_register);
        waitForMessage(withdraw, "提现金额必须为100的整数倍!");
        // 100 passes the amount rule, so the wrong password is what gets refused, and the balance
        // must stay at 500.
        type(withdraw, R.id.et_count, "100");
        type(withdraw, R.id.et_password, "654321");
        click(withdraw, R.id.tv_register);
        waitForMessage(withdraw, "支付密码错误");
        assertEquals(500, user.get("wallet").getAsDouble(), 0.001);
    }

    /** Enters a value through the dialog that a tap on the field opens. */
    private static void enter(Activity activity, int id, String text) {
        // Tapping the field opens a dialog. Its tv_edit text is set and the confirm button
        // pressed, and the field is then expected to hold that text, as the test below checks.
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_edit)).setText(text);
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
    }

    @Test
    public void balanceWithdrawalTakesAmountAndPasswordIntoTheirOwnFields() {
        loginAs(3);
        // The available amount is passed as the score extra, as a string.
        Self_WithdrawActivity withdraw = open(Self_WithdrawActivity.class, new Intent().putExtra("score", "500"));
        enter(withdraw, R.id.tv_num, "200");
        enter(withdraw, R.id.tv_password, "123456");
        assertEquals("200", ((TextView) withdraw.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("123456", ((TextView) withdraw.findViewById(R.id.tv_password)).getText().toString());
    }

    @Test
    public void earningsRecordShowsACreditedTip() {
        loginAs(4);
        UserApi.credit(store(), 4, 8.5, 1);
        // Sums change_amount over all of member 4's cash records, seed rows included, so the
        // expected total follows the seed data; with no earlier rows it would be 8.50.
        double total = 0;
        for (JsonElement row : store().all("cash_records", "memberId", 4)) {
            total += row.getAsJsonObject().get("change_amount").getAsDouble();
        }
        ExpendCashsActivity record = open(ExpendCashsActivity.class);
        waitForText(record, "+8.5元");
        assertNotNull(findText(record.getWindow().getDecorView(), "打赏收益"));
        // Locale.ROOT keeps the decimal separator a dot whatever the default locale is.
        waitForText(record, String.format(java.util.Locale.ROOT, "%.2f", total));
    }

    @Test
    public void paymentPasswordIsSetBySmsCodeThenChanged() {
        loginAs(1);
        ShadowLog.clear();
        ChangePasswordActivity set = open(ChangePasswordActivity.class,
                new Intent().putExtra("types", "shezhi"));
        type(set, R.id.et_phone, "13800000001");
        click(set, R.id.tv_code);
        type(set, R.id.et_code, smsCode());
        type(set, R.id.et_password, "654321");
        type(set, R.id.et_repassword, "654321");
        click(set, R.id.tv_submit);
        waitFor(() -> set.isFinishing());
        assertEquals("654321", store().user(1).get("wallet_password").getAsString());

        XiuGaiActivity change = open(XiuGaiActivity.class);
        type(change, R.id.et_signin_phone, "13800000001");
        // 111111 is not the current payment password, so the change is refused; 654321, set just
        // above, is then accepted and 112233 is stored.
        type(change, R.id.et_signin_password1, "111111");
        type(change, R.id.et_pay_password, "112233");
        click(change, R.id.btn_signin);
        waitForMessage(change, "原密码错误！");
        type(change, R.id.et_signin_password1, "654321");
        click(change, R.id.btn_signin);
        waitFor(() -> change.isFinishing());
        assertEquals("112233", store().user(1).get("wallet_password").getAsString());
    }

    @Test
    public void loginPasswordIsResetBySmsCode() {
        // There is no loginAs here, because the reset goes by phone number; the log is cleared so
        // that smsCode reads this request's code.
        ShadowLog.clear();
        ChangePasswordActivity reset = open(ChangePasswordActivity.class);
        type(reset, R.id.et_phone, "13800000002");
        click(reset, R.id.tv_code);
        String code = smsCode();
        type(reset, R.id.et_password, "abc789");
        type(reset, R.id.et_repassword, "abc789");
        // Picks a code that differs from the real one: 4321 if the real code is 1234, otherwise
        // 1234.
        type(reset, R.id.et_code, code.equals("1234") ? "4321" : "1234");
        click(reset, R.id.tv_submit);
        waitForMessage(reset, "验证码错误");
        // A wrong code must leave user 2's password at its seed value.
        assertEquals("123456", store().user(2).get("password").getAsString());
        type(reset, R.id.et_code, code);
        click(reset, R.id.tv_submit);
        waitFor(() -> reset.isFinishing());
        assertEquals("abc789", store().user(2).get("password").getAsString());
    }

    @Test
    public void membershipStatusComesFromTheServer() {
        loginAs(2);
        VipActivity vip = open(VipActivity.class);
        // Seed user 2 shows as an ordinary user with the button to open a membership.
        waitForText(vip, "普通用户");
        assertNotNull(findText(vip.getWindow().getDecorView(), "开通会员"));
        // a paid senior membership, set by the test
        store().user(2).addProperty("member_type", 3);
        store().user(2).addProperty("stop_time", "2099-01-01");
        // A new VipActivity is opened, so the changed row is read when this screen loads.
        VipActivity paid = open(VipActivity.class);
        waitForText(paid, "高级会员");
        assertNotNull(findText(paid.getWindow().getDecorView(), "2099-01-01"));
        assertNotNull(findText(paid.getWindow().getDecorView(), "会员续费"));
        // the member type is stored beside the chat alert, not over it
        assertEquals(1, PreferenceUtils.init(paid).getAlert());
    }

    /** Opens the purchase screen and picks a plan of the tier, once its price shows. */
    private static OpenActivity openAndPick(int tier, String plan, String price) {
        OpenActivity open = open(OpenActivity.class);
        // Waits for 30元, the first plan price, before tapping anything. For tier 2 it switches to
        // the senior tab and then waits for that tier's price.
        waitForText(open, "30元");
        if (tier == 2) {
            click(open, R.id.ll_gaoji);
        }
        waitForText(open, price);
        ((android.view.View) findText(open.getWindow().getDecorView(), plan).getParent()).performClick();
        return open;
    }

    @Test
    public void alipayPurchaseLeavesTheUserANonMember() {
        loginAs(3);
        // The new order's index equals the table size counted here, which is how the order is
        // found afterwards.
        int orders = store().table("vip_orders").size();
        OpenActivity open = openAndPick(1, "3个月", "80元");
        assertEquals("80", OpenActivity.price);
        click(open, R.id.tv_submit);
        // The test expects the payment to end in 支付失败, with the order still written but unpaid and
        // member_type staying at 1.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store().user(3).get("member_type").getAsInt());
        JsonObject order = store().table("vip_orders").get(orders).getAsJsonObject();
        assertEquals(0, order.get("paid").getAsInt());
    }

    @Test
    public void walletPurchaseNeedsTheBalanceAndRaisesTheMemberType() {
        loginAs(4);
        JsonObject user = store().user(4);
        user.addProperty("wallet_password", "123456");
        OpenActivity open = openAndPick(2, "1个月", "60元");
        assertEquals("60", OpenActivity.price);
        // Calls the activity's wallet payment directly with the password; with no balance it must
        // refuse and keep member_type at 1.
        open.wallet(open.rootView, "123456");
        waitForMessage(open, "余额不足");
        assertEquals(1, user.get("member_type").getAsInt());

        // a balance set by the test
        user.addProperty("wallet", 100);
        open.wallet(open.rootView, "123456");
        waitForMessage(open, "支付成功!");
        assertEquals(3, user.get("member_type").getAsInt());
        // A 60元 senior month leaves 100 - 60 = 40, raises member_type to 3 and sets a non-empty
        // stop_time.
        assertEquals(40, user.get("wallet").getAsDouble(), 0.001);
        assertFalse(user.get("stop_time").getAsString().isEmpty());
    }

    @Test
    public void planPriceMustMatchTheChosenTier() {
        loginAs(4);
        JsonObject user = store().user(4);
        user.addProperty("wallet_password", "123456");
        user.addProperty("wallet", 1000);
        // Picks the ordinary tier's 30元 monthly plan, then switches tier without picking a plan
        // again.
        OpenActivity open = openAndPick(1, "1个月", "30元");
        // the tier changes after the plan was picked: the old price is not the new tier's
        click(open, R.id.ll_gaoji);
        open.wallet(open.rootView, "123456");
        // The payment must be refused with the choose-a-duration message, and the 1000 balance
        // must stay whole.
        waitForMessage(open, "请选择开通时间");
        assertEquals(1000, user.get("wallet").getAsDouble(), 0.001);
        assertNull(findText(open.getWindow().getDecorView(), "支付成功!"));
    }
}
