/*
 * Robolectric tests for the Message tab and the screens it opens: counters, notices, comments and
 * replies, tips, chat, and the blacklist. Each runs as member 1, connected to the IM client with
 * token "1", and the blacklist is emptied afterwards. Helpers insert rows straight into the server
 * Store and recompute the expected counters from it with count. blacklist() turns the client's
 * callback into a return value, so it relies on that callback having run before the call returns.
 * Chat tests start ConversationActivity from the link intent the IM client emits, then drive its
 * menu, blocking and ordering.
 */
package com.ixvafen.renrengou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvafen.renrengou.activity.BlackActivity;
import com.ixvafen.renrengou.activity.CommentsActivity;
import com.ixvafen.renrengou.activity.ConversationActivity;
import com.ixvafen.renrengou.activity.HongBaoActivity;
import com.ixvafen.renrengou.activity.NoticeActivity;
import com.ixvafen.renrengou.activity.PictureActivity;
import com.ixvafen.renrengou.activity.SuborderActivity;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.ImageCommBean;
import com.ixvafen.renrengou.fragment.MessageFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import server.Store;

/** The Message tab's counters, notices, comments, tips, chat and blacklist. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private static Store store;

    @BeforeClass
    public static void startServer() {
        store = TestSupport.server().store;
    }

    @Before
    public void session() throws Exception {
        // The token is the member id as a string; the callbacks ignore every result, so a failed
        // connect shows up only in later assertions.
        TestSupport.loginAs(1);
        connect("1");
    }

    private static void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** Empties the IM stand-in's blacklist, which outlives a test. */
    @After
    public void unblock() {
        // Reads the list once and removes each entry; the removal results are ignored.
        for (String id : blacklist()) {
            RongIMClient.getInstance().removeFromBlacklist(id, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    private static int rows(String table) {
        return store.table(table).size();
    }

    /** Adds a row to a table as the owning area's handler would. */
    private JsonObject add(String table, String idField, Object... fields) {
        JsonObject row = new JsonObject();
        // Takes fields as alternating name/value pairs, and every value is stored as a string,
        // e.g. memberId 1 becomes "1"; an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
        }
        store.insert(table, idField, row);
        return row;
    }

    /** A video of member 1 with one comment on it from the writer; returns the video. */
    private JsonObject myVideoCommentedBy(int writer, String content, String time) {
        // videoId is read back from the row right after add, so insert is relied on to fill the id
        // field.
        JsonObject video = add("videos", "videoId", "memberId", 1, "video_title", "t", "video_img", "v.png");
        // type 1 and memberIds 0 make it an ordinary comment; the reply test expects replies to
        // get type 2 and memberIds set to the replied writer.
        add("video_comments", "commentId", "videoId", video.get("videoId").getAsInt(), "memberId", writer,
                "memberIds", 0, "type", 1, "content", content, "time_comment", time);
        return video;
    }

    private JsonObject tipFrom2(String money) {
        JsonObject tip = add("tips", "markerId", "videoId", 1, "memberId", 2, "memberIds", 1,
                "money", money, "time_marker", "2024-06-01 12:00");
        // status is set as a number after insert; 1 is the value the counter treats as unopened,
        // and opening is expected to make it 2.
        tip.addProperty("status", 1);
        return tip;
    }

    private static String[] blacklist() {
        // A one-element array lets the anonymous callback hand its result out; if the callback has
        // not run by the return, the method returns null.
        final String[][] ids = new String[1][];
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] list) {
                ids[0] = list;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ids[0] = new String[0];
            }
        });
        return ids[0];
    }

    private static int count(String table, String field, Object value, String notField, Object notValue) {
        int n = 0;
        for (JsonElement e : store.all(table, field, value)) {
            // Counts rows where field equals value, except those where notField equals notValue;
            // e.g. tips to member 1 with a status other than 2.
            n += Store.matches(e.getAsJsonObject(), notField, notValue) ? 0 : 1;
        }
        return n;
    }

    @Test
    public void messageTabShowsTheCountersFromTheServer() {
        // Adds one unopened tip and one foreign comment, so both counters have at least one entry.
        tipFrom2("3");
        myVideoCommentedBy(2, "好看", "2024-06-02 08:00");
        int comments = 0;
        // The expected comment count covers member 1's videos and photos and leaves out comments
        // member 1 wrote.
        for (JsonElement v : store.all("videos", "memberId", 1)) {
            comments += count("video_comments", "videoId", Store.text(v.getAsJsonObject().get("videoId")), "memberId", 1);
        }
        for (JsonElement p : store.all("photos", "memberId", 1)) {
            comments += count("photo_comments", "photoId", Store.text(p.getAsJsonObject().get("photoId")), "memberId", 1);
        }
        MessageFragment tab = TestSupport.tab(R.id.tab_message);

        TextView notices = (TextView) tab.rootView.findViewById(R.id.tv_count1);
        // The counters load asynchronously, and the badge only becomes visible once a count has
        // arrived.
        TestSupport.waitFor(() -> notices.getVisibility() == View.VISIBLE);
        // Notices for everyone (memberId 0) plus those for member 1.
        assertEquals(String.valueOf(count("notices", "memberId", 0, "x", 0) + count("notices", "memberId", 1, "x", 0)),
                notices.getText().toString());
        assertEquals(String.valueOf(comments), ((TextView) tab.rootView.findViewById(R.id.tv_count2)).getText().toString());
        assertEquals(String.valueOf(count("tips", "memberIds", 1, "status", 2)),
                ((TextView) tab.rootView.findViewById(R.id.tv_count3)).getText().toString());

        tab.rootView.findViewById(R.id.ll_reward_my).performClick();
        assertEquals(HongBaoActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonMemberTappingTheChatListSeesThePrompt() {
        MessageFragment tab = TestSupport.tab(R.id.tab_message);
        // Without membership the chat list shows the prompt and starts nothing.
        tab.rootView.findViewById(R.id.rl_xiaoxi).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还不是会员，只有会员才能聊天！", shadowOf(prompt).getMessage().toString());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void noticesListTheOnesForEveryoneAndForMe() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        TestSupport.waitForText(notices, "资料审核通过");
        assertNotNull(TestSupport.findText(notices.getWindow().getDecorView(), "欢迎使用"));
        // All notices for everyone plus one for member 1, and the notice text checked below must
        // not be listed.
        assertEquals(count("notices", "memberId", 0, "x", 0) + 1, notices.adapter.mData.size());
        assertNull(TestSupport.findText(notices.getWindow().getDecorView(), "实名认证提醒"));
    }

    @Test
    public void commentsListOthersCommentsOnMyVideos() {
        // Dated 2099 so it is the newest comment and takes row 0.
        myVideoCommentedBy(2, "拍得真好", "2099-01-01 08:00");
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        TestSupport.waitForText(comments, "拍得真好");
        assertEquals("李晓红", comments.adapter.mData.get(0).userName);
        assertEquals("v.png", comments.adapter.mData.get(0).video_img);
        assertNotNull(TestSupport.findText(comments.getWindow().getDecorView(), "原帖：来自视频的评论"));
    }

    @Test
    public void replyingToACommentPostsItUnderItsAlbumOrVideo() {
        JsonObject video = myVideoCommentedBy(3, "好看", "2099-01-01 08:00");
        CommentsActivity comments = TestSupport.fromTab(R.id.tab_message, R.id.ll_comment_my);
        TestSupport.waitForText(comments, "拍得真好看");
        // An empty reply must only trigger the validation toast; the second call then sends real
        // text in the same row.
        View row = reply(comments, "拍得真好看", "");
        TestSupport.waitForText(comments, "请输入评论内容！");
        reply(comments, "拍得真好看", "谢谢");
        TestSupport.waitForText(comments, "评论成功！");
        // After a successful reply the box closes and its input is cleared.
        assertEquals(View.GONE, row.findViewById(R.id.ll_kuang).getVisibility());
        assertEquals("", ((EditText) row.findViewById(R.id.et_huifu)).getText().toString());

        PictureActivity album = Robolectric.buildActivity(PictureActivity.class,
                new Intent().putExtra("memberId", 1)).setup().get();
        TestSupport.waitFor(() -> album.adapter.mData.size() > 0);
        ImageCommBean shown = album.adapter.mData.get(0);
        // A reply is stored as " 回复：<name> <text>" with a leading space, under member 1 in
        // photo_comments.
        assertEquals(" 回复：李晓红 谢谢", shown.content);
        assertEquals(1, store.find("photo_comments", "content", shown.content).get("memberId").getAsInt());

        // A reply to the video comment goes into video_comments with the same videoId, memberIds
        // set to the replied writer (3) and type 2.
        reply(comments, "好看", "多谢");
        TestSupport.waitFor(() -> store.find("video_comments", "content", " 回复：张伟 多谢") != null);
        JsonObject posted = store.find("video_comments", "content", " 回复：张伟 多谢");
        assertEquals(video.get("videoId").getAsInt(), posted.get("videoId").getAsInt());
        assertEquals(3, posted.get("memberIds").getAsInt());
        assertEquals(2, posted.get("type").getAsInt());
    }

    /** Opens the reply box under the comment with this content, types the reply and sends it. */
    private static View reply(CommentsActivity comments, String content, String text) {
        int at = 0;
        // Linear search by content; a missing content runs off the list and throws.
        while (!content.equals(comments.adapter.mData.get(at).content)) {
            at++;
        }
        final int position = at;
        // The holder exists only once the row has been bound, so the test waits for it.
        TestSupport.waitFor(() -> comments.recyclerView.findViewHolderForAdapterPosition(position) != null);
        View row = comments.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // After an empty reply the box is still open, so the toggle click is skipped to avoid
        // closing it.
        if (row.findViewById(R.id.ll_kuang).getVisibility() != View.VISIBLE) {
            row.findViewById(R.id.ll_huifu).performClick();
        }
        ((EditText) row.findViewById(R.id.et_huifu)).setText(text);
        row.findViewById(R.id.tv_send).performClick();
        return row;
    }

    @Test
    public void openingATipMarksItOpenedAndCreditsTheWallet() {
        JsonObject tip = tipFrom2("5");
        HongBaoActivity tips = Robolectric.buildActivity(HongBaoActivity.class).setup().get();
        TestSupport.waitFor(() -> tips.adapter.mData.size() > 0);
        assertEquals(tip.get("markerId").getAsString(), tips.adapter.mData.get(0).markerId);
        // Tapping 拆 opens the tip, and the wallet and cash records are checked after that.
        TestSupport.waitForText(tips, "拆").performClick();

        TestSupport.waitFor(() -> tip.get("status").getAsInt() == 2);
        assertEquals(5, store.user(1).get("wallet").getAsDouble(), 0.001);
        JsonObject record = store.table("cash_records").get(rows("cash_records") - 1).getAsJsonObject();
        assertEquals(1, record.get("change_type").getAsInt());
        TestSupport.waitFor(() -> tips.adapter.mData.get(0).status == 2);

        // Calling chai again on the opened tip must answer with the already-opened message and
        // leave the wallet at 5.
        tips.presenter.chai(tips.rootView, tip.get("markerId").getAsString());
        TestSupport.waitForText(tips, "红包已经拆过了");
        assertEquals(5, store.user(1).get("wallet").getAsDouble(), 0.001);
    }

    @Test
    public void chatOpenedByItsLinkShowsThePeerAndBlocksIt() {
        // With alert 1 the chat shows its notice, and the negative button is expected to store 2
        // in both the server and the model.
        BaseApp.getModel().setAlert(1);
        // Caches the placeholder name "?", so a later match with the Store's name shows that the
        // chat fetched the user info itself.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("2", "?", null));
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "2", "小红");
        // startPrivateChat emits an implicit link, and resolving it proves the manifest routes it
        // to ConversationActivity.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        assertNotNull(TestSupport.findText(chat.getWindow().getDecorView(), "小红"));
        String name = store.user(2).get("userName").getAsString();
        TestSupport.waitFor(() -> name.equals(RongIM.getInstance().getUserInfo("2").getName()));

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> store.user(1).get("talk_alert").getAsInt() == 2);
        assertEquals(2, BaseApp.getModel().alert);

        // The menu reveals ll_shezhi, where tv_pingbi blocks the peer through the IM blacklist.
        TestSupport.findText(chat.getWindow().getDecorView(), "菜单").performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_shezhi).getVisibility());
        chat.findViewById(R.id.tv_pingbi).performClick();
        TestSupport.waitForText(chat, "已成功屏蔽该用户消息！");
        assertTrue(Arrays.asList(blacklist()).contains("2"));

        // Membership is set in the model only; the order button then opens SuborderActivity with
        // the peer id.
        BaseApp.getModel().setMemberType(2);
        chat.findViewById(R.id.tv_xiadan).performClick();
        Intent order = shadowOf(chat).getNextStartedActivity();
        assertEquals(SuborderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("mTargetId"));
    }

    @Test
    public void aChatMessageRaisesTheReceiversUnreadBadgeWhichDragsOff() {
        // Member 3 sends the message, and member 1 logs back in to see the unread badge.
        TestSupport.loginAs(3);
        connect("3");
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "1", "王小明");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        TextView send = TestSupport.findText(chat.getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("你好");
        send.performClick();

        TestSupport.loginAs(1);
        MessageFragment tab = TestSupport.tab(R.id.tab_message);
        TextView badge = (TextView) tab.rootView.findViewById(R.id.seal_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // onDragOut hides the badge, and a new tab instance still hides it, so the clearing
        // outlasts the view.
        tab.onDragOut();
        assertEquals(View.GONE, badge.getVisibility());
        MessageFragment again = TestSupport.tab(R.id.tab_message);
        assertEquals(View.GONE, again.rootView.findViewById(R.id.seal_num).getVisibility());
    }

    @Test
    public void aClosedMessageTabNoLongerHearsCountBroadcasts() {
        MessageFragment tab = TestSupport.tab(R.id.tab_message);
        // commitNow removes the fragment synchronously; sendBroadcast returns false when no
        // receiver matched, which shows the tab unregistered.
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("android.intent.action.COUNTT")));
    }

    private static void block(String id) {
        // Blocks through the underlying client; the results are ignored, and the test waits on the
        // screen instead.
        RongIM.getInstance().getRongIMClient().addToBlacklist(id, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Test
    public void blacklistShowsTheBlockedPeerAndUnblocks() {
        block("3");
        BlackActivity black = Robolectric.buildActivity(BlackActivity.class).setup().get();
        TestSupport.waitForText(black, store.user(3).get("userName").getAsString());
        TestSupport.waitForText(black, "移除").performClick();
        // Removing the only entry must empty the list and the blacklist.
        TestSupport.waitFor(() -> black.adapter.mData.isEmpty());
        assertFalse(Arrays.asList(blacklist()).contains("3"));
    }

    @Test
    public void removeTappedTwiceUnblocksOnlyThatPeer() {
        block("2");
        block("3");
        BlackActivity black = Robolectric.buildActivity(BlackActivity.class).setup().get();
        TestSupport.waitFor(() -> black.adapter.mData.size() == 2);
        TestSupport.waitFor(() -> black.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View remove = black.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete);
        // Two quick taps on the same row must remove only one peer, leaving one row and one
        // blacklist entry.
        remove.performClick();
        remove.performClick();
        assertEquals(1, black.adapter.mData.size());
        assertEquals(1, blacklist().length);
    }
}
