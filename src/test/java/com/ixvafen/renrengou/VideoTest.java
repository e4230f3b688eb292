/*
 * Exercises the video screens against the BackendServer's Store, reaching into package-visible
 * fields to check what each screen shows: adapters, recycler views and the player's member id.
 * Afterwards it asserts the rows the Store holds. Tests log in through TestSupport.loginAs and
 * wait for asynchronous answers with TestSupport.waitFor; layout forces a tall measure so that
 * rows have views to find. Some tests change shared state, such as VideoPresenter's static
 * filters, a seed user's wallet password or member type. Those tests put it back in a finally
 * block, because the Store and static fields outlive the test.
 */
package com.ixvafen.renrengou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.duanqu.qupai.recorder.RecordActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ixvafen.renrengou.activity.CollectActivity;
import com.ixvafen.renrengou.activity.MyPhotoActivity;
import com.ixvafen.renrengou.activity.MyVideoActivity;
import com.ixvafen.renrengou.activity.PicsActivity;
import com.ixvafen.renrengou.activity.PictureActivity;
import com.ixvafen.renrengou.activity.VideoPlayerActivity;
import com.ixvafen.renrengou.adapter.MyVideoAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.CommentsBean;
import com.ixvafen.renrengou.beans.ImageCommBean;
import com.ixvafen.renrengou.beans.MyVideoBean;
import com.ixvafen.renrengou.beans.VideoBean;
import com.ixvafen.renrengou.fragment.VideoFragment;
import com.ixvafen.renrengou.presenter.VideoPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.Store;

/**
 * The video tab, the player, publishing, my videos, favourites, albums and the photo pager, on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Tests read and change this Store's tables directly, both to set up rows and to check what a
     * screen sent.
     */
    private static Store store;

    @BeforeClass
    public static void startServer() {
        // Going through TestSupport.server takes the seed snapshot if no earlier class has.
        store = TestSupport.server().store;
    }

    /** Lays the screen out tall enough for every list row to be a view. */
    private static void layout(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact specs of 1080 by 20000 pixels; with a height this large the lists bind far more
        // rows than a normal screen, so row holders and texts further down can be found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 20000);
    }

    /** Clicks a view bound with @OnClick, then lets ButterKnife re-arm its click debouncer. */
    private static void clickBound(View view) {
        view.performClick();
        // Idling here runs what the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VideoPlayerActivity player(String videoId) {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("videoId", videoId)).setup().get();
        // memberId stays 0 until the video's details arrive, so a nonzero value marks the answer
        // as in; layout follows so that comment rows get views.
        TestSupport.waitFor(() -> player.memberId != 0);
        layout(player);
        return player;
    }

    private static boolean hasComment(VideoPlayerActivity player, String content) {
        // Searches the adapter's data rather than views, so a comment counts as soon as it is
        // loaded, even before it is laid out.
        for (CommentsBean c : player.adapter.mData) {
            if (content.equals(c.content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void videoTabListsFiltersAndPlays() {
        TestSupport.loginAs(1);
        VideoFragment tab = TestSupport.tab(R.id.tab_video);
        // Unfiltered, the tab holds at least the four seed videos.
        TestSupport.waitFor(() -> tab.adapter.mData.size() >= 4);
        // The filters are static fields, so they would reach later tests unless cleared in the
        // finally block below.
        VideoPresenter.area = "北京市北京市";
        VideoPresenter.age = "20,26";
        VideoPresenter.sex = 2;
        try {
            // The VIDEO broadcast makes the tab reload with these filters, and exactly one seed
            // video matches them.
            LocalBroadcastManager.getInstance(tab.getContext()).sendBroadcast(new Intent("android.intent.action.VIDEO"));
            TestSupport.waitFor(() -> tab.adapter.mData.size() == 1);
        } finally {
            VideoPresenter.area = null;
            VideoPresenter.age = null;
            VideoPresenter.sex = 0;
        }
        VideoBean only = tab.adapter.mData.get(0);
        assertEquals("1", only.videoId);
        assertEquals("李晓红", only.userName);
        // Tapping row 0 starts the player with the video's id as a string extra.
        TestSupport.tapRow(tab.recyclerView, 0);
        Intent play = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("videoId"));
    }

    @Test
    public void playerShowsUploaderAndCommentsAndPostsAComment() {
        TestSupport.loginAs(1);
        VideoPlayerActivity player = player("1");
        // memberId is the uploader of video 1, seed member 2, not the logged-in viewer.
        assertEquals(2, player.memberId);
        TestSupport.waitForText(player, "李晓红");
        TestSupport.waitForText(player, "风景真好");
        // A reply shows as one text that joins replier, reply marker and replied-to name; findText
        // compares with equals, so the whole line must match.
        TestSupport.waitForText(player, "李晓红： 回复：王小明 谢谢");

        ((EditText) player.findViewById(R.id.edt_comment)).setText("第一次来");
        player.findViewById(R.id.btn_publish).performClick();
        // The new comment is first awaited in the data; layout then runs again so its new row has
        // a view before its text is searched for.
        TestSupport.waitFor(() -> hasComment(player, "第一次来"));
        layout(player);
        TestSupport.waitForText(player, "第一次来");
    }

    @Test
    public void collectTogglesOnTheServer() {
        TestSupport.loginAs(1);
        VideoPlayerActivity player = player("4");
        View collect = TestSupport.waitForText(player, "收藏");
        // The first click adds a collects row for member 1 and video 4. The label then changes and
        // a second click deletes the row, so the toggle is checked in the Store, not only on
        // screen.
        collect.performClick();
        TestSupport.waitFor(() -> collectOf(1, 4) != null);
        TestSupport.waitForText(player, "已收藏").performClick();
        TestSupport.waitFor(() -> collectOf(1, 4) == null);
    }

    private static JsonObject collectOf(int memberId, int videoId) {
        // Narrows collects to the member first, then returns the first row for the video, or null.
        for (JsonElement e : store.all("collects", "memberId", memberId)) {
            if (Store.matches(e.getAsJsonObject(), "videoId", videoId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void walletTipWithAnEmptyWalletIsRefused() {
        TestSupport.loginAs(2);
        JsonObject user = store.user(2);
        // Gives member 2 a wallet password, so the only thing the tip can fail on is the balance;
        // the tips count is taken first for comparison.
        user.addProperty("wallet_password", "654321");
        int tips = store.table("tips").size();
        try {
            VideoPlayerActivity player = player("4");
            // lets an earlier screen's message time out, so that this one shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Calls the tip method directly, skipping its dialog, with the password set above and
            // an amount of 5.0.
            player.dashang(player.rootView, "4", 1, 5.0, "654321");
            TestSupport.waitForText(player, "余额不足");
            // The refusal adds no tips row and leaves the wallet at 0.
            assertEquals(tips, store.table("tips").size());
            assertEquals(0, user.get("wallet").getAsDouble(), 0);
        } finally {
            // Sets the wallet password to JSON null so later tests using member 2 find it unset.
            user.add("wallet_password", JsonNull.INSTANCE);
        }
    }

    @Test
    public void nonSeniorMemberTappingPublishSeesThePrompt() {
        TestSupport.loginAs(1);
        VideoFragment tab = TestSupport.tab(R.id.tab_video);
        clickBound(tab.rootView.findViewById(R.id.iv_tianjia));
        boolean prompted = false;
        // Every dialog shown so far is scanned, since earlier ones stay in the shadow's list; one
        // showing alert must carry the senior-only message.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            prompted |= shown instanceof AlertDialog && shown.isShowing()
                    && "只有高级会员才能发布视频！".equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()));
        }
        assertTrue(prompted);
    }

    /** Member 3, made a senior member (3), who may publish videos. */
    private static void senior() {
        TestSupport.loginAs(3);
        // loginAs filled the model from the row before this change, so the model's member type is
        // raised to 3 separately.
        store.user(3).addProperty("member_type", 3);
        BaseApp.getModel().setMemberType(3);
    }

    private static File clip(int bytes) throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        // A temp .mp4 of the given number of zero bytes; its size tells its upload apart in the
        // Store's files.
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    @Test
    public void seniorMemberPublishesARecordedVideo() throws Exception {
        senior();
        JsonObject user = store.user(3);
        try {
            VideoFragment tab = TestSupport.tab(R.id.tab_video);
            File file = clip(4);
            // the recorder's result as MainActivity passes it on; ffmpeg fails on these bytes (or is
            // missing), so the original file is sent
            LocalBroadcastManager.getInstance(tab.getContext()).sendBroadcast(new Intent("android.intent.action.PATH")
                    .putExtra("path", file.getPath()).putExtra("duration", "5000"));
            // Waits for the videos row titled with the temp file's name and for its video_path.
            TestSupport.waitFor(() -> uploaded(file.getName()) != null && uploaded(file.getName()).has("video_path"));
            JsonObject row = uploaded(file.getName());
            assertEquals("5000", row.get("duration").getAsString());
            // The stored file holds exactly the 4 bytes written, so the file itself was uploaded.
            assertEquals(4, store.files.get(row.get("video_path").getAsString()).length);
            String id = row.get("videoId").getAsString();
            // another tab may have taken the broadcast, so pull this one to refresh
            tab.onRefresh();
            // The refreshed list must have the new video first.
            TestSupport.waitFor(() -> tab.adapter.mData.size() > 0 && id.equals(tab.adapter.mData.get(0).videoId));
        } finally {
            // Puts member 3 back to type 1 in both Store and model.
            user.addProperty("member_type", 1);
            BaseApp.getModel().setMemberType(1);
        }
    }

    @Test
    public void theRecordersResultUploadsTheRecording() throws Exception {
        senior();
        VideoFragment tab = TestSupport.tab(R.id.tab_video);
        clickBound(tab.rootView.findViewById(R.id.iv_tianjia));
        // Item 1 of the publish dialog starts the recorder. The test then writes a 3-byte
        // recording to the recorder's output path and returns RESULT_OK with an empty intent, so
        // the tab has to use the path it handed out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent record = shadowOf(tab.getActivity()).getNextStartedActivity();
        Files.write(new File(record.getStringExtra(RecordActivity.EXTRA_OUTPUT)).toPath(), new byte[3]);
        tab.onActivityResult(VideoFragment.QUPAI_RECORD_REQUEST, Activity.RESULT_OK, new Intent());
        // Recorder uploads carry the tab's fixed title rather than a file name.
        TestSupport.waitFor(() -> uploaded("视频") != null && uploaded("视频").has("video_path"));
        assertEquals(3, store.files.get(uploaded("视频").get("video_path").getAsString()).length);
    }

    @Test
    public void aRecordingThatArrivesDuringACompressionIsUploadedToo() throws Exception {
        senior();
        VideoFragment tab = TestSupport.tab(R.id.tab_video);
        File first = clip(4);
        File second = clip(3);
        for (File file : new File[]{first, second}) {
            // Both broadcasts are sent back to back, so the second arrives while the first is
            // still being handled; the byte counts 4 and 3 tell the two uploads apart.
            LocalBroadcastManager.getInstance(tab.getContext()).sendBroadcast(new Intent("android.intent.action.PATH")
                    .putExtra("path", file.getPath()).putExtra("duration", "5000"));
        }
        TestSupport.waitFor(() -> uploaded(first.getName()) != null && uploaded(first.getName()).has("video_path")
                && uploaded(second.getName()) != null && uploaded(second.getName()).has("video_path"));
        assertEquals(4, store.files.get(uploaded(first.getName()).get("video_path").getAsString()).length);
        assertEquals(3, store.files.get(uploaded(second.getName()).get("video_path").getAsString()).length);
    }

    @Test
    public void aClosedVideoTabNoLongerHearsBroadcasts() {
        TestSupport.loginAs(1);
        VideoFragment tab = TestSupport.tab(R.id.tab_video);
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        // With the fragment removed, sendBroadcast returns false, meaning no receiver is
        // registered for the VIDEO action any more.
        assertFalse(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("android.intent.action.VIDEO")));
    }

    /** The newest upload of that name (earlier tests' tabs also hear the broadcast). */
    private static JsonObject uploaded(String name) {
        JsonObject found = null;
        // found is overwritten on each match, so the last matching row in table order is returned;
        // all uploads here come from member 3.
        for (JsonElement e : store.all("videos", "memberId", 3)) {
            if (name.equals(e.getAsJsonObject().get("video_title").getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void myVideosDeleteRemovesTheSelectedVideo() {
        TestSupport.loginAs(4);
        JsonObject row = new JsonObject();
        row.addProperty("memberId", 4);
        row.addProperty("video_title", "要删除的");
        row.addProperty("video_path", "public/video/del.mp4");
        row.addProperty("video_img", "public/image/del.png");
        // insert returns the new row's id, which is kept as a string to match MyVideoBean.videoId.
        String id = String.valueOf(store.insert("videos", "videoId", row));
        MyVideoActivity mine = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        TestSupport.waitFor(() -> mine(mine, id) != null);
        // Looked up by bean, since other videos of member 4 may come before it.
        int at = mine.adapter.mData.indexOf(mine(mine, id));
        TestSupport.waitFor(() -> mine.recyclerView.findViewHolderForAdapterPosition(at) != null);
        mine.recyclerView.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_xuanzhong).performClick();
        assertTrue(mine(mine, id).isSelect);
        // the row's holder recycled for the other video shows that one's state
        RecyclerView.ViewHolder holder = mine.recyclerView.findViewHolderForAdapterPosition(at);
        // Rebinding the same holder to position 1 - at, the list's other row, must clear the
        // selected look.
        mine.adapter.onBindViewHolder((MyVideoAdapter.MyVideoHolder) holder, 1 - at);
        assertFalse(holder.itemView.findViewById(R.id.iv_xuanzhong).isSelected());
        clickBound(mine.findViewById(R.id.iv_sc));
        TestSupport.waitFor(() -> mine(mine, id) == null);
        // Only the selected video is deleted; video 4 remains in the Store.
        assertNull(store.find("videos", "videoId", id));
        assertNotNull(store.find("videos", "videoId", 4));
    }

    private static MyVideoBean mine(MyVideoActivity activity, String id) {
        for (MyVideoBean v : activity.adapter.mData) {
            if (id.equals(v.videoId)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void favouritesListAndPlay() {
        TestSupport.loginAs(1);
        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TestSupport.waitFor(() -> !favourites.adapter.mData.isEmpty());
        int at = -1;
        for (int i = 0; i < favourites.adapter.mData.size(); i++) {
            // Keeps the last index whose videoId is 2, or -1 if none has it.
            at = "2".equals(favourites.adapter.mData.get(i).videoId) ? i : at;
        }
        assertTrue(at >= 0);
        // The favourite's user name comes from its uploader, member 3, in the Store.
        assertEquals(store.user(3).get("userName").getAsString(), favourites.adapter.mData.get(at).userName);
        TestSupport.tapRow(favourites.recyclerView, at);
        Intent play = shadowOf(favourites).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("videoId"));
    }

    @Test
    public void myPhotosOpenAnAlbum() {
        TestSupport.loginAs(2);
        MyPhotoActivity albums = Robolectric.buildActivity(MyPhotoActivity.class,
                new Intent().putExtra("memberId", 1)).setup().get();
        TestSupport.waitFor(() -> albums.adapter.mData.size() == 2);
        assertEquals("2", albums.adapter.mData.get(0).photoId);
        assertEquals("2", albums.adapter.mData.get(1).count);
        TestSupport.tapRow(albums.recyclerView, 1);
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("memberId", 0));
    }

    @Test
    public void albumDetailShowsPicturesAndTakesAComment() {
        TestSupport.loginAs(2);
        PictureActivity album = Robolectric.buildActivity(PictureActivity.class,
                new Intent().putExtra("memberId", 1)).setup().get();
        // piclist stays null until the album's answer arrives.
        TestSupport.waitFor(() -> album.piclist != null);
        assertEquals(2, album.piclist.size());
        assertEquals(2, album.gv_picture.getAdapter().getCount());
        layout(album);
        // Only after layout does the grid have a height, which must then be above zero.
        assertTrue(album.gv_picture.getHeight() > 0);
        assertTrue(discussed(album, "拍得真好看"));
        ((EditText) album.findViewById(R.id.edt_comment)).setText("好漂亮");
        album.findViewById(R.id.btn_publish).performClick();
        TestSupport.waitFor(() -> discussed(album, "好漂亮"));
        // The comment is also stored in photo_comments, not only shown.
        assertNotNull(store.find("photo_comments", "content", "好漂亮"));
    }

    private static boolean discussed(PictureActivity album, String content) {
        for (ImageCommBean c : album.adapter.mData) {
            if (content.equals(c.content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void photoPagerCountsPages() {
        TestSupport.loginAs(1);
        // The pictures arrive as a JSON array string extra, with pos choosing the start page.
        String pics = "[{\"imageId\":\"1\",\"imagepath\":\"public/image/p1.png\"},"
                + "{\"imageId\":\"2\",\"imagepath\":\"public/image/p2.png\"}]";
        PicsActivity pager = Robolectric.buildActivity(PicsActivity.class,
                new Intent().putExtra("pos", 1).putExtra("pics", pics)).setup().get();
        // Positions count from 0 but are shown from 1, so pos 1 of 2 reads 2/2 and page 0 reads
        // 1/2.
        TestSupport.waitForText(pager, "2/2");
        ViewPager viewpager = (ViewPager) pager.findViewById(R.id.viewpager);
        assertEquals(2, viewpager.getAdapter().getCount());
        viewpager.setCurrentItem(0);
        TestSupport.waitForText(pager, "1/2");
    }
}
