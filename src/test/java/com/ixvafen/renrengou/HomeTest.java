/*
 * Robolectric tests that drive the Home and Near tabs, the rental and demand lists, the filter,
 * user search, detail pages and profiles against the local server, whose Store is fetched once for
 * the class. Expected values are read back from the Store so they follow its data. Before each
 * test the session is member 1 and the static filter fields of three presenters are cleared,
 * because those statics outlive a test in the same JVM. Server answers arrive asynchronously, so
 * checks poll with TestSupport.waitFor or waitForText before asserting.
 */
package com.ixvafen.renrengou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvafen.renrengou.activity.NeedInfoActivity;
import com.ixvafen.renrengou.activity.NeedXQActivity;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.activity.PictureActivity;
import com.ixvafen.renrengou.activity.RentalInfoActivity;
import com.ixvafen.renrengou.activity.SearchActivity;
import com.ixvafen.renrengou.activity.SearchResultActivity;
import com.ixvafen.renrengou.activity.WebUrlActivity;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.NeedInfoBean;
import com.ixvafen.renrengou.fragment.HomeFragment;
import com.ixvafen.renrengou.fragment.NearFragment;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.NearPresenter;
import com.ixvafen.renrengou.presenter.NeedInfoPresenter;
import com.ixvafen.renrengou.presenter.RentalInfoPresenter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Home and Near tabs, rental and demand lists, detail pages, filter, search, profiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static Store store;

    @BeforeClass
    public static void startServer() {
        store = TestSupport.server().store;
    }

    @Before
    public void session() {
        TestSupport.loginAs(1);
        // Filter values are static, so a filter set in one test would otherwise narrow the lists
        // of the next; the chained assignment nulls all three.
        RentalInfoPresenter.area = RentalInfoPresenter.age = RentalInfoPresenter.types = null;
        RentalInfoPresenter.sex = 0;
        NeedInfoPresenter.area = NeedInfoPresenter.age = NeedInfoPresenter.types = null;
        NeedInfoPresenter.sex = 0;
        NearPresenter.age = null;
        NearPresenter.sex = 0;
    }

    /** A paid membership, set here in the test only. */
    private void member() {
        // Both sides change: the Store so that server answers treat member 1 as paid, and the app
        // model so that its own member checks pass without a new login.
        store.user(1).addProperty("member_type", 2);
        BaseApp.getModel().setMemberType(2);
    }

    private static <T> T start(Class<T> cls, Intent intent) {
        // The raw Class cast satisfies buildActivity's generic bound; setup runs create, start and
        // resume before the unchecked cast back to T.
        return (T) Robolectric.buildActivity((Class) cls, intent).setup().get();
    }

    @Test
    public void homeSharesTheAppThroughTheShareSheet() {
        HomeFragment home = TestSupport.tab(R.id.tab_home);
        home.rootView.findViewById(R.id.iv_col).performClick();
        // Runs work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The share intent arrives wrapped in a chooser, and the actual ACTION_SEND intent is its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home.getActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("人人租"));
    }

    @Test
    public void updateCheckAsksForANewerVersionAndDownloadsIt() {
        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 2);
        newer.addProperty("versionName", "2.0");
        newer.addProperty("downloadURL", "app/renrengou-2.apk");
        // Adds a version row with code 2 so the update check has a newer one to report; the
        // finally block removes it so other tests never get the update dialog.
        store.table("versions").add(newer);
        try {
            HomeFragment home = TestSupport.tab(R.id.tab_home);
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && TestSupport.findText(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本，请更新后继续使用！") != null);
            // button2 is the AlertDialog's negative button id, and here it starts the download.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The stored download URL is relative and is expected to be joined to Const.HOST.
            assertEquals(Const.HOST + "app/renrengou-2.apk",
                    shadowOf(home.getActivity()).getNextStartedActivity().getDataString());
        } finally {
            store.table("versions").remove(newer);
        }
    }

    @Test
    public void homeGridFillsWithNewestOffersFirst() {
        HomeFragment home = TestSupport.tab(R.id.tab_home);
        // Waits until every rents row is loaded; the first rentId then equals the row count, e.g.
        // 5 rents put "5" first, when ids run 1..n and the newest comes first.
        TestSupport.waitFor(() -> home.adapter.mData.size() == store.table("rents").size());
        assertEquals(String.valueOf(store.table("rents").size()), home.adapter.mData.get(0).rentId);
        assertEquals("北京", ((TextView) home.rootView.findViewById(R.id.tv_dingwei)).getText().toString());
    }

    @Test
    public void rentalAndDemandListsFillNearestFirst() {
        RentalInfoActivity rent = start(RentalInfoActivity.class, new Intent());
        // Four rentals are expected, with member 1's own first and distances non-decreasing after
        // it.
        TestSupport.waitFor(() -> rent.adapter.mData.size() == 4);
        assertEquals("1", rent.adapter.mData.get(0).memberId);
        for (int i = 1; i < 4; i++) {
            assertTrue(rent.adapter.mData.get(i - 1).distance <= rent.adapter.mData.get(i).distance);
        }
        NeedInfoActivity need = start(NeedInfoActivity.class, new Intent());
        TestSupport.waitFor(() -> need.adapter.mData.size() == 3);
        TestSupport.waitForText(need, "化妆师");
    }

    @Test
    public void rentalDetailIsForMembersOnly() {
        RentalInfoActivity list = start(RentalInfoActivity.class, new Intent());
        TestSupport.waitFor(() -> list.adapter.mData.size() == 4);
        // As a non-member, tapping a row shows the membership prompt and starts nothing.
        TestSupport.tapRow(list.recyclerView, 1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        // Accepting the prompt leads to OpenActivity; peek waits without consuming, so the
        // following get still sees that intent.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(OpenActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        member();
        // The row is read before the tap so that its rentId and memberId can be checked on the
        // detail page.
        NeedInfoBean row = list.adapter.mData.get(1);
        TestSupport.tapRow(list.recyclerView, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric only records started intents, so the detail page is built from the captured
        // intent.
        WebUrlActivity page = start(WebUrlActivity.class, detail);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Const.HOST + "app/detail/rentId/" + row.rentId, url);
        // tv_edit on the detail page starts a chat whose data names the row's owner as targetId.
        page.findViewById(R.id.tv_edit).performClick();
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().contains("targetId=" + row.memberId));
    }

    @Test
    public void filterNarrowsTheRentalList() {
        // from=rent makes the filter write into RentalInfoPresenter's statics.
        SearchActivity filter = start(SearchActivity.class, new Intent().putExtra("from", "rent"));
        ((TextView) filter.findViewById(R.id.tv_area)).setText("北京市 北京市");
        ((TextView) filter.findViewById(R.id.tv_start)).setText("20");
        ((TextView) filter.findViewById(R.id.tv_end)).setText("26");
        ((TextView) filter.findViewById(R.id.tv_sex)).setText("女");
        // The filter's type list is searched by label to find the row to tap.
        TestSupport.tapRow(filter.recyclerView, filter.list.indexOf("聊天"));
        filter.findViewById(R.id.tv_sure).performClick();
        assertEquals("聊天", RentalInfoPresenter.types);
        Intent next = shadowOf(filter).getNextStartedActivity();
        // The list built from the filter's intent applies area, ages 20 to 26, sex 女 and type 聊天,
        // and exactly rental 2 is expected.
        RentalInfoActivity list = start(RentalInfoActivity.class, next);
        TestSupport.waitFor(() -> list.adapter.mData.size() == 1);
        assertEquals("2", list.adapter.mData.get(0).rentId);
    }

    @Test
    public void userSearchByNumberAndByText() {
        SearchResultActivity search = start(SearchResultActivity.class, new Intent());
        // Searching by a phone number is expected to return that one member.
        search.et_search.setText("13800000003");
        search.iv_search.performClick();
        TestSupport.waitFor(() -> search.adapter.mData.size() == 1);
        assertEquals(3, search.adapter.mData.get(0).memberId);
        search.et_search.setText("海淀");
        search.iv_search.performClick();
        // The second wait also checks the memberId, because the first search's single result would
        // otherwise satisfy a size-only check at once.
        TestSupport.waitFor(() -> search.adapter.mData.size() == 1 && search.adapter.mData.get(0).memberId == 2);
        // Membership is needed before the tap can open a profile, which then carries memberId 2.
        member();
        TestSupport.tapRow(search.recyclerView, 1);
        assertEquals(2, shadowOf(search).getNextStartedActivity().getIntExtra("memberId", 0));
    }

    @Test
    public void nearListsOtherPeopleAndFilters() {
        NearFragment near = TestSupport.tab(R.id.tab_near);
        // Near lists the three others and never the logged-in member 1.
        TestSupport.waitFor(() -> near.adapter.mData.size() == 3);
        for (NeedInfoBean person : near.adapter.mData) {
            assertTrue(!person.memberId.equals("1"));
        }
        // The age range is a "min,max" string; sex 1 is 男 under SexPicker's mapping. The NEAR
        // broadcast makes the fragment reload with these statics.
        NearPresenter.age = "20,30";
        NearPresenter.sex = 1;
        LocalBroadcastManager.getInstance(near.getContext()).sendBroadcast(new Intent("android.intent.action.NEAR"));
        TestSupport.waitFor(() -> near.adapter.mData.size() == 1);
        assertEquals("3", near.adapter.mData.get(0).memberId);
    }

    @Test
    public void profileShowsThePersonAndOpensTheAlbum() {
        NeedXQActivity profile = start(NeedXQActivity.class, new Intent().putExtra("memberId", 2));
        TestSupport.waitForText(profile, "李晓红");
        String rent = ((TextView) profile.findViewById(R.id.tv_rent)).getText().toString();
        assertTrue(rent.contains("摄影师") && rent.contains("300"));
        // The extra named memberId is compared with the photoId of member 2's last photo row.
        JsonArray albums = store.all("photos", "memberId", 2);
        profile.findViewById(R.id.ll_photo).performClick();
        Intent album = shadowOf(profile).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(albums.get(albums.size() - 1).getAsJsonObject().get("photoId").getAsInt(),
                album.getIntExtra("memberId", 0));
    }
}
