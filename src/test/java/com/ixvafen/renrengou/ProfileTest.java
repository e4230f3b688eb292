/*
 * Exercises the profile area's screens under Robolectric against the test server's store. Each
 * test logs in as a seeded user, drives one activity's views, then checks what the store holds and
 * what the screen shows. Helpers open activities, fill text fields, find the list row around a
 * shown name, look up a follow record and make a user a member in both the store and the client
 * model. Screens are opened either directly with start or through the profile tab via
 * TestSupport.fromTab. Several checks read a store row fetched before the action, so they rely on
 * the store updating that object in place.
 */
package com.ixvafen.renrengou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixvafen.renrengou.activity.AboutUsActivity;
import com.ixvafen.renrengou.activity.CallActivity;
import com.ixvafen.renrengou.activity.EditInfoActivity;
import com.ixvafen.renrengou.activity.FocusActivity;
import com.ixvafen.renrengou.activity.IntroduceActivity;
import com.ixvafen.renrengou.activity.MyGuanZhuActivity;
import com.ixvafen.renrengou.activity.MyNeedInfoActivity;
import com.ixvafen.renrengou.activity.MyRentalInfoActivity;
import com.ixvafen.renrengou.activity.OpintionActivity;
import com.ixvafen.renrengou.activity.RegisterThreeActivity;
import com.ixvafen.renrengou.base.BaseApp;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.Store;

/** The Profile tab's summary, profile edits, posts, follows, feedback and about pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * An instance field, so it is filled again for each test instance JUnit creates.
     */
    private final Store store = TestSupport.server().store;

    @BeforeClass
    public static void startServer() {
        // Runs before any test; the return value is not kept here, since each instance fetches the
        // store itself.
        TestSupport.server();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // setup() runs create, start, resume and visible, so the screen's views and first load are
        // under way when this returns.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * The id must name an EditText, or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void waitLoaded() {
        // Checks only the most recent dialog, so it fits screens that show one loading dialog
        // while they fetch.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The member's follow of memberIds, or null. */
    private JsonObject follow(int memberId, int memberIds) {
        // Scans memberId's follow rows and returns the first whose memberIds matches, or null when
        // there is none.
        for (JsonElement f : store.all("follows", "memberId", memberId)) {
            if (Store.matches(f.getAsJsonObject(), "memberIds", memberIds)) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** The list row showing a user's name. */
    private static View row(Activity activity, String name) {
        // Goes two parents up from the name's text view to reach the row, so buttons such as
        // tv_guanzhu can be found inside it; this depends on how deeply the row layout nests the
        // name.
        return (View) TestSupport.waitForText(activity, name).getParent().getParent();
    }

    private void becomeMember(int memberId) {
        TestSupport.loginAs(memberId);
        // Both the store row and the client model get member type 2, so the server and the
        // screen's own member check agree.
        store.user(memberId).addProperty("member_type", 2);
        BaseApp.getModel().setMemberType(2);
    }

    @Test
    public void summaryShowsTheUser() {
        JsonObject user = TestSupport.loginAs(1);
        // The profile tab's hosting activity is searched for the user's name and reputation.
        Activity host = TestSupport.tab(R.id.tab_self).getActivity();
        TestSupport.waitForText(host, user.get("userName").getAsString());
        // Reputation is shown as the stored value followed by a percent sign.
        TestSupport.waitForText(host, user.get("reputation").getAsString() + "%");
    }

    @Test
    public void editedNameShowsOnTheSummary() {
        TestSupport.loginAs(3);
        EditInfoActivity edit = start(EditInfoActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.et_name);
        // Waits until the form holds the stored name, so the new text is typed after the load has
        // filled the field.
        TestSupport.waitFor(() -> name.getText().toString().equals(store.user(3).get("userName").getAsString()));
        name.setText("张大伟");
        type(edit, R.id.et_job, "摄影师");
        edit.findViewById(R.id.tv_edit).performClick();
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("张大伟", store.user(3).get("userName").getAsString());
        assertEquals("摄影师", store.user(3).get("job").getAsString());
        // The profile tab shows the new name.
        TestSupport.waitForText(TestSupport.tab(R.id.tab_self).getActivity(), "张大伟");
    }

    @Test
    public void realNameIsSent() {
        TestSupport.loginAs(2);
        RegisterThreeActivity activity = start(RegisterThreeActivity.class);
        type(activity, R.id.et_name, "李晓红");
        // An 18-character id number, which the screen accepts.
        type(activity, R.id.et_card, "11010119990101123X");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("李晓红", store.user(2).get("trueName").getAsString());
        assertEquals("11010119990101123X", store.user(2).get("card").getAsString());
        // The id number is also saved in the client model.
        assertEquals("11010119990101123X", BaseApp.getModel().getCard());
    }

    @Test
    public void realNameRefusesAShortIdNumber() {
        TestSupport.loginAs(1);
        RegisterThreeActivity activity = start(RegisterThreeActivity.class);
        type(activity, R.id.et_name, "王小明");
        // A 10-character id is refused with a message, and trueName in the store is left
        // unchanged.
        type(activity, R.id.et_card, "1101011999");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitForText(activity, "身份证号格式不正确！");
        assertEquals("", store.user(1).get("trueName").getAsString());
    }

    @Test
    public void memberEditsRentalInfo() {
        becomeMember(4);
        JsonObject rent = store.find("rents", "memberId", 4);
        // A deep copy keeps the expected list separate from rent, which the store updates when the
        // edit is saved.
        JsonArray types = rent.getAsJsonArray("rent_type").deepCopy();
        MyRentalInfoActivity activity = start(MyRentalInfoActivity.class);
        View show = activity.findViewById(R.id.cb_show);
        // cb_show turning visible is taken as the sign that the saved rental info has loaded.
        TestSupport.waitFor(() -> show.getVisibility() == View.VISIBLE);
        assertEquals(rent.get("price").getAsString(),
                ((EditText) activity.findViewById(R.id.et_price)).getText().toString());
        // Picks a tag the user lacks so the click adds it: if the list already holds the first
        // tag, the second is used.
        String tag = types.contains(new JsonPrimitive("导游")) ? "散心" : "导游";
        TestSupport.findText(activity.getWindow().getDecorView(), tag).performClick();
        types.add(tag);
        type(activity, R.id.et_price, "150");
        type(activity, R.id.et_time, "周末全天");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        // Still one rents row for user 4, so saving updates the row rather than adding one.
        assertEquals(1, store.all("rents", "memberId", 4).size());
        // rent is the row fetched before the edit; it must now equal the copied list plus the new
        // tag.
        assertEquals(types, rent.get("rent_type"));
        assertEquals("150", rent.get("price").getAsString());
        assertEquals("周末全天", rent.get("server_time").getAsString());
    }

    @Test
    public void memberPublishesAndHidesADemand() {
        becomeMember(3);
        // Reached through the profile tab's row rather than started directly.
        MyNeedInfoActivity activity = TestSupport.fromTab(R.id.tab_self, R.id.ll_need_info);
        waitLoaded();
        TestSupport.findText(activity.getWindow().getDecorView(), "吃饭").performClick();
        type(activity, R.id.et_price, "80");
        type(activity, R.id.et_time, "周五晚上");
        type(activity, R.id.et_long_time, "3");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        JsonObject need = store.find("needs", "memberId", 3);
        // need_type is stored as a JSON array holding the single picked tag.
        assertEquals("[\"吃饭\"]", need.get("need_type").toString());
        assertEquals(3, need.get("long_time").getAsInt());
        // A newly published demand has status 1; hiding it later sets status 2.
        assertEquals(1, need.get("status").getAsInt());

        // A fresh activity loads the saved demand, which enables the show toggle.
        MyNeedInfoActivity again = start(MyNeedInfoActivity.class);
        View show = again.findViewById(R.id.cb_show);
        TestSupport.waitFor(() -> show.getVisibility() == View.VISIBLE);
        show.performClick();
        TestSupport.waitForText(again, "需求信息已隐藏");
        assertEquals(2, need.get("status").getAsInt());
    }

    @Test
    public void nonMemberCannotChangeTheirDemand() {
        TestSupport.loginAs(2);
        // The stored price is read first so it can be compared after the refused submit.
        String price = store.find("needs", "memberId", 2).get("price").getAsString();
        MyNeedInfoActivity activity = start(MyNeedInfoActivity.class);
        TestSupport.waitFor(() -> activity.findViewById(R.id.cb_show).getVisibility() == View.VISIBLE);
        type(activity, R.id.et_price, "1");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitForText(activity, "您还不是会员，只有会员才能发布信息！");
        assertEquals(price, store.find("needs", "memberId", 2).get("price").getAsString());
    }

    @Test
    public void unfollowRemovesTheRow() {
        TestSupport.loginAs(4);
        MyGuanZhuActivity activity = TestSupport.fromTab(R.id.tab_self, R.id.ll_guanzhu);
        TestSupport.waitForText(activity, "王小明");
        // Clicks the follow button inside that user's row, which unfollows them.
        row(activity, "李晓红").findViewById(R.id.tv_guanzhu).performClick();
        TestSupport.waitFor(() -> TestSupport.findText(activity.getWindow().getDecorView(), "李晓红") == null);
        assertNull(follow(4, 2));
        // The other followed user's row stays after the removal.
        TestSupport.waitForText(activity, "王小明");
    }

    @Test
    public void followBackAFan() {
        TestSupport.loginAs(1);
        FocusActivity activity = TestSupport.fromTab(R.id.tab_self, R.id.ll_fans);
        TextView button = (TextView) row(activity, "李晓红").findViewById(R.id.tv_guanzhu);
        // A fan not yet followed back shows the plain follow label.
        assertEquals("关注", button.getText().toString());
        button.performClick();
        TestSupport.waitFor(() -> follow(1, 2) != null);
        // The row is looked up again after the click, since the list may be redrawn with the new
        // label.
        TestSupport.waitFor(() -> ((TextView) row(activity, "李晓红").findViewById(R.id.tv_guanzhu))
                .getText().toString().equals("已关注"));
    }

    @Test
    public void feedbackWithAPickedImageReachesTheServer() throws Exception {
        TestSupport.loginAs(1);
        OpintionActivity activity = start(OpintionActivity.class);
        // Clicking the first grid item must launch the image picker for a result.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File image = File.createTempFile("pick", ".png");
        // Arbitrary bytes; the test only checks they reach the server unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        Intent result = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(image.getPath())));
        // Hands the picked path back as the picker's result, and the adapter then holds one image.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals(1, activity.adapter.mData.size());
        type(activity, R.id.et_title, "图片举报");
        type(activity, R.id.et_content, "有人发布了不当图片");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        JsonObject feedback = store.find("feedbacks", "title", "图片举报");
        assertEquals("有人发布了不当图片", feedback.get("content").getAsString());
        assertEquals(1, feedback.get("memberId").getAsInt());
        // The feedback's first image name is a key into store.files, whose bytes must match the
        // ones written.
        assertArrayEquals(bytes, store.files.get(feedback.getAsJsonArray("images").get(0).getAsString()));
    }

    @Test
    public void feedbackNeedsATitle() {
        TestSupport.loginAs(1);
        OpintionActivity activity = start(OpintionActivity.class);
        type(activity, R.id.et_content, "内容");
        activity.findViewById(R.id.tv_submit).performClick();
        // Leaving the title empty shows the error, and no feedback with that content reaches the
        // store.
        TestSupport.waitForText(activity, "标题或内容不能为空");
        assertNull(store.find("feedbacks", "content", "内容"));
    }

    @Test
    public void introductionRulesAndContactShowTheSiteText() {
        TestSupport.loginAs(1);
        // The first site row holds the texts each page should show.
        JsonObject site = store.table("site").get(0).getAsJsonObject();
        AboutUsActivity about = start(AboutUsActivity.class);
        int[] rows = {R.id.ll_introduce, R.id.ll_rule};
        String[] fields = {"intro", "rule"};
        // rows[i] and fields[i] pair each menu row with the site field its page should show.
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            IntroduceActivity page = Robolectric.buildActivity(IntroduceActivity.class, intent).setup().get();
            // Html.fromHtml drops the markup, and both sides are trimmed so only the visible text
            // is compared.
            String text = Html.fromHtml(site.get(fields[i]).getAsString()).toString().trim();
            TextView content = (TextView) page.findViewById(R.id.tv_content);
            TestSupport.waitFor(() -> content.getText().toString().trim().equals(text));
        }
        // The contact row opens CallActivity, which must show the site's phone, WeChat and QQ
        // values.
        about.findViewById(R.id.ll_tel).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        TestSupport.waitForText(call, site.get("tel").getAsString());
        TestSupport.waitForText(call, site.get("weixin").getAsString());
        assertTrue(TestSupport.findText(call.getWindow().getDecorView(), site.get("qq").getAsString()) != null);
    }
}
