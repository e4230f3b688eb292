package com.ixvafen.renrengou;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvafen.renrengou.activity.MainActivity;
import com.ixvafen.renrengou.base.BaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * What the tests share: the backend stand-in (started once, before the app's classes load, and
 * put back to its seed before each test), a logged-in session, the main screen's tabs, and
 * waiting on the main looper for an answer to show.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The seed tables as the stand-in loaded them, kept when it starts. */
    private static Map<String, JsonArray> seed;

    public static BackendServer server() {
        try {
            BackendServer server = BackendServer.startOnce();
            if (seed == null) {
                seed = copy(server.store.tables);
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean serverStarted() {
        return seed != null;
    }

    /** Puts the stand-in's tables back to the seed, so that each test starts from it. */
    public static void resetServer() {
        server().store.tables.clear();
        server().store.tables.putAll(copy(seed));
    }

    private static Map<String, JsonArray> copy(Map<String, JsonArray> tables) {
        Map<String, JsonArray> copy = new HashMap<>();
        for (Map.Entry<String, JsonArray> table : tables.entrySet()) {
            copy.put(table.getKey(), table.getValue().deepCopy());
        }
        return copy;
    }

    /**
     * Gives the device a last known location in Beijing and its address (through DeviceGeocoder),
     * with the permission.
     */
    public static void giveLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9219);
        location.setLongitude(116.4801);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("朝阳区");
        address.setThoroughfare("建国路");
        address.setAddressLine(0, "北京市朝阳区建国路");
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /** The device's geocoder: answers the address giveLocation set (tests that use it say so in @Config). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /** Stores the session of seed user memberId as LoginPresenter does, with a device location. */
    public static JsonObject loginAs(int memberId) {
        JsonObject user = server().store.user(memberId);
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setId(memberId);
        BaseApp.getModel().setUsername(user.get("tels").getAsString());
        BaseApp.getModel().setPassword(user.get("password").getAsString());
        BaseApp.getModel().setImagePath(user.get("image_head").getAsString());
        BaseApp.getModel().setToken(String.valueOf(memberId));
        BaseApp.getModel().setMemberType(user.get("member_type").getAsInt());
        BaseApp.getModel().setLatitude("39.9219");
        BaseApp.getModel().setLongitude("116.4801");
        BaseApp.getModel().setLocatedCity("北京市");
        BaseApp.getModel().setCity("北京市北京市");
        return user;
    }

    /** Starts the main screen, opens the tab (R.id.tab_*) and returns its page. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.fl_content && !page.isHidden()) {
                return (F) page;
            }
        }
        throw new AssertionError("no tab page shown");
    }

    /** Opens the tab, clicks the view on its page and returns the screen that the click started. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A fromTab(int tabId, int viewId) {
        Fragment page = tab(tabId);
        page.getView().findViewById(viewId).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        try {
            return (A) Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the list's row at the adapter position, once it is laid out. */
    public static void tapRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's thread). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a view showing exactly this text is on the activity's screen. */
    public static TextView waitForText(final Activity activity, final String text) {
        waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
