/*
 * Drives the order screens under Robolectric against one store object held for the whole class.
 * Each test logs in as a seeded user, builds an activity, clicks its views or dialogs, then checks
 * both the screen text and the order rows in the store. myOrders opens the order list and returns
 * once its adapter has data; status and hasOrder read results back; payPanel builds on myOrders to
 * reach order 3's payment panel. Tests write to the store (member type, wallet, order status) and
 * rely on the seeded values they read. The status codes checked are 2 after accepting, 5 after
 * paying, 7 after backing out and 9 after confirming.
 */
package com.ixvafen.renrengou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvafen.renrengou.activity.MyOrderActivity;
import com.ixvafen.renrengou.activity.OrderInfoActivity;
import com.ixvafen.renrengou.activity.SuborderActivity;
import com.ixvafen.renrengou.beans.MyOrderBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** My orders by tab and their actions, the order detail, placing and paying an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Set once in startServer and read by every test and helper, both to seed data before a screen
     * opens and to check what a screen's action changed.
     */
    private static Store store;

    @BeforeClass
    public static void startServer() {
        // Only the store of the returned server is kept.
        store = TestSupport.server().store;
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MyOrderActivity myOrders(int memberId) {
        TestSupport.loginAs(memberId);
        final MyOrderActivity activity = open(MyOrderActivity.class, null);
        // Returns only once the adapter holds rows, so callers can read mData straight away; a
        // user whose first tab is empty would never satisfy this check.
        TestSupport.waitFor(() -> !activity.adapter.mData.isEmpty());
        return activity;
    }

    private static int status(int orderId) {
        // Reads an order's current order_status straight from the store rather than from what the
        // screen shows.
        return store.find("orders", "orderId", orderId).get("order_status").getAsInt();
    }

    private static boolean hasOrder(MyOrderActivity activity, String orderId, int type) {
        // The same order shows with a different type for each side (type 1 for the user who placed
        // it, 2 for the other user in the placing test), so both the id and the type must match.
        for (MyOrderBean bean : activity.adapter.mData) {
            if (bean.orderId.equals(orderId) && bean.type == type) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsShowTheSeedOrders() {
        MyOrderActivity activity = myOrders(1);
        // Tab 1: order 1 waits for user 1 to accept, order 2 (placed by user 1) waits for user 3.
        TestSupport.waitForText(activity, "等待您接受");
        TestSupport.waitForText(activity, "等待对方接受");
        // Both tab 1 orders are listed, and the count1 badge must show the same number, 2, and be
        // visible.
        assertEquals(2, activity.adapter.mData.size());
        TestSupport.waitFor(() -> "2".equals(((TextView) activity.findViewById(R.id.count1)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.count1).getVisibility());

        // iv_3 switches to the third tab; its first row is order 5 with type 2, the one in
        // progress at 40%.
        activity.findViewById(R.id.iv_3).performClick();
        TestSupport.waitForText(activity, "服务进行中 40%");
        assertEquals("5", activity.adapter.mData.get(0).orderId);
        assertEquals(2, activity.adapter.mData.get(0).type);
    }

    @Test
    public void acceptingMovesTheOrderToTheNextTab() {
        final MyOrderActivity activity = myOrders(1);
        // The first view showing the accept text belongs to order 1, the only one on tab 1 that
        // user 1 can accept.
        TestSupport.waitForText(activity, "接受").performClick();
        TestSupport.waitForText(activity, "已接受订单");
        // The list now holds tab 2, where order 1 is among the rows (not all of them fit the screen).
        TestSupport.waitFor(() -> activity.adapter.mData.size() == 3 && hasOrder(activity, "1", 2));
        assertEquals(2, status(1));
        TestSupport.waitFor(() -> "3".equals(((TextView) activity.findViewById(R.id.count2)).getText().toString()));
        // Worked counts: tab 1 drops from 2 to 1 and tab 2 rises to 3, so the accepted order moved
        // from one badge to the other.
        assertEquals("1", ((TextView) activity.findViewById(R.id.count1)).getText().toString());
    }

    @Test
    public void ratingSendsThePreCheckedScoreAfterAnEarlierCancelledPick() {
        MyOrderActivity activity = myOrders(1);
        activity.findViewById(R.id.iv_4).performClick();
        TestSupport.waitForText(activity, "评价").performClick();
        // ProgressDialog extends AlertDialog, so without this check the loading dialog could be
        // taken for the rating dialog.
        TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        final AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the item at index 2 and then cancels; the test checks that this cancelled pick
        // does not carry over to the next dialog.
        shadowOf(rating).clickOnItem(2);
        rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs pending main-looper work so the cancel is handled before the rating button is
        // pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitForText(activity, "评价").performClick();
        // Waits for a new dialog object, not the cancelled one still returned as latest.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != rating);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> store.find("orders", "orderId", 6).get("ping1").getAsInt() != 0);
        // The score saved is 3, the one the reopened dialog had checked, even though the cancelled
        // dialog had index 2 picked.
        assertEquals(3, store.find("orders", "orderId", 6).get("ping1").getAsInt());
    }

    @Test
    public void orderDetailShowsTheOrder() {
        TestSupport.loginAs(1);
        // The orderId is passed as a string and the type as 2, the same pair the list holds for
        // order 5.
        OrderInfoActivity activity = open(OrderInfoActivity.class,
                new Intent().putExtra("orderId", "5").putExtra("type", 2));
        TestSupport.waitForText(activity, "运动,打球");
        // The expected name is read from store user 4, so the check follows the seeded data.
        TestSupport.waitForText(activity, store.user(4).get("userName").getAsString());
        TestSupport.waitForText(activity, "40%");
        TestSupport.waitForText(activity, "北京市朝阳体育馆");
    }

    @Test
    public void placingAnOrderShowsItInBothUsersLists() {
        // A member may order (the chat's order menu is for members only); set here by test code.
        store.user(1).addProperty("member_type", 2);
        // member_type is set before login so the screen sees user 1 as a member.
        TestSupport.loginAs(1);
        final SuborderActivity activity = open(SuborderActivity.class,
                new Intent().putExtra("name", "李晓红").putExtra("mTargetId", "2"));
        TestSupport.waitForText(activity, "李晓红");
        // Picks the service type that should be saved as the order's first style.
        TestSupport.waitForText(activity, "唱歌").performClick();
        ((TextView) activity.findViewById(R.id.tv_start)).setText("2025-07-01 10:00");
        ((TextView) activity.findViewById(R.id.tv_end)).setText("2025-07-01 12:00");
        ((EditText) activity.findViewById(R.id.et_address)).setText("北京市海淀区");
        ((EditText) activity.findViewById(R.id.et_price)).setText("88");
        int before = store.table("orders").size();
        activity.findViewById(R.id.tv_sure).performClick();
        // The screen finishing is the sign that the order was sent.
        TestSupport.waitFor(() -> activity.isFinishing());
        assertEquals("下单成功，请等待对方接受！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, store.table("orders").size());
        // The new order is appended, so it sits at index before, the old table size.
        JsonObject order = store.table("orders").get(before).getAsJsonObject();
        String orderId = Store.text(order.get("orderId"));
        assertEquals("唱歌", order.get("style").getAsJsonArray().get(0).getAsString());
        assertEquals("88", Store.text(order.get("price")));

        // The order must be in both lists: with type 1 for user 1, who placed it, and type 2 for
        // user 2, the target.
        assertTrue(hasOrder(myOrders(1), orderId, 1));
        assertTrue(hasOrder(myOrders(2), orderId, 2));
    }

    @Test
    public void nonMemberCannotPlaceAnOrder() {
        TestSupport.loginAs(1);
        // Same form as the member test, but member_type is not set here and no address is typed,
        // so the refusal message is expected.
        final SuborderActivity activity = open(SuborderActivity.class,
                new Intent().putExtra("mTargetId", "2"));
        TestSupport.waitForText(activity, "李晓红");
        TestSupport.waitForText(activity, "唱歌").performClick();
        ((TextView) activity.findViewById(R.id.tv_start)).setText("2025-07-01 10:00");
        ((TextView) activity.findViewById(R.id.tv_end)).setText("2025-07-01 12:00");
        ((EditText) activity.findViewById(R.id.et_price)).setText("88");
        int before = store.table("orders").size();
        activity.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitForText(activity, "您还不是会员，只有会员才能下单！");
        // A refusal adds no row to the orders table.
        assertEquals(before, store.table("orders").size());
    }

    /** Opens tab 2 and the payment panel of order 3 (user 1 placed it, user 2 accepted it). */
    private static MyOrderActivity payPanel() {
        MyOrderActivity activity = myOrders(1);
        // iv_2 opens tab 2, where order 3 shows a pay button.
        activity.findViewById(R.id.iv_2).performClick();
        TestSupport.waitForText(activity, "付款").performClick();
        // The payment panel is the radioGroup view; the test waits for it to become visible after
        // the pay click.
        TestSupport.waitFor(() -> activity.findViewById(R.id.radioGroup).getVisibility() == View.VISIBLE);
        // Order 3's price is 200; the wallet tests compare balances against it.
        assertEquals("200", ((TextView) activity.findViewById(R.id.radioGroup).findViewById(R.id.tv_price)).getText().toString());
        return activity;
    }

    @Test
    public void walletPaymentWithAnEmptyWalletIsRefused() {
        // A wallet password is set so the dialog accepts 123456; the wallet is not topped up, and
        // its balance of 0 is asserted later.
        store.user(1).addProperty("wallet_password", "123456");
        MyOrderActivity activity = payPanel();
        activity.findViewById(R.id.radioButton_qianbao).performClick();
        activity.findViewById(R.id.btn_comment).performClick();
        // The latest dialog after the pay button is the password entry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.tv_edit)).setText("123456");
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        // The screen only closes its loading dialog on a refusal and keeps the panel open.
        final Dialog loading = ShadowDialog.getLatestDialog();
        // Confirming the password replaces the entry dialog as latest with a showing loading
        // dialog.
        assertTrue(loading != dialog && loading.isShowing());
        TestSupport.waitFor(() -> !loading.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radioGroup).getVisibility());
        // Nothing changed: the wallet stays 0, the order stays at status 2 and paid stays 0.
        assertEquals(0, store.user(1).get("wallet").getAsDouble(), 0.001);
        assertEquals(2, status(3));
        assertEquals(0, store.find("orders", "orderId", 3).get("paid").getAsInt());
    }

    @Test
    public void walletPaymentPaysTheOrder() {
        store.user(1).addProperty("wallet_password", "123456");
        store.user(1).addProperty("wallet", 500);
        MyOrderActivity activity = payPanel();
        // The list reloads under the open panel; its count update names no order.
        activity.findViewById(R.id.iv_2).performClick();
        final Dialog reloading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !reloading.isShowing());
        // Lets the reload's queued UI work finish before the payment choice is made.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.radioButton_qianbao).performClick();
        activity.findViewById(R.id.btn_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_edit)).setText("123456");
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        TestSupport.waitForText(activity, "已付款，等待对方开始服务");
        assertEquals(5, status(3));
        // Worked number: 500 in the wallet minus the 200 price leaves 300, and the status moves
        // from 2 to 5.
        assertEquals(300, store.user(1).get("wallet").getAsDouble(), 0.001);
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        MyOrderActivity activity = payPanel();
        activity.findViewById(R.id.radioButton_zhifubao).performClick();
        activity.findViewById(R.id.btn_comment).performClick();
        // With the other payment option, only the failure toast is expected and the order keeps
        // status 2 with paid at 0.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, status(3));
        assertEquals(0, store.find("orders", "orderId", 3).get("paid").getAsInt());
    }

    @Test
    public void backingOutOfAPaidOrderRefundsTheRenterOnceConfirmed() {
        // Order 4: user 3 paid 400 for user 1's service; user 1 backs out, user 3 confirms.
        MyOrderActivity server = myOrders(1);
        server.findViewById(R.id.iv_2).performClick();
        // Waiting on the start-service text makes sure tab 2's rows are drawn before the back-out
        // button is looked up.
        TestSupport.waitForText(server, "开始服务");
        TestSupport.waitForText(server, "退单").performClick();
        TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitForText(server, "已退单，等待对方确认");
        assertEquals(7, status(4));
        // Reputation is read as text and parsed; the test expects 97 after backing out.
        assertEquals(97, Integer.parseInt(store.user(1).get("reputation").getAsString()));

        MyOrderActivity renter = myOrders(3);
        renter.findViewById(R.id.iv_2).performClick();
        TestSupport.waitForText(renter, "知道了").performClick();
        // The renter's confirmation moves order 4 from 7 to 9.
        TestSupport.waitFor(() -> status(4) == 9);
        // The renter gets the 400 back into their wallet, and user 1's wallet stays 0.
        assertEquals(400, store.user(3).get("wallet").getAsDouble(), 0.001);
        assertEquals(0, store.user(1).get("wallet").getAsDouble(), 0.001);
    }
}
