/*
 * Drives the start-up screens under Robolectric against the shared BackendServer and checks two
 * things: which screen each one starts next, and what it leaves in BaseApp's model. Each test
 * builds its activities directly. The next screen is read through next, which idles the looper
 * until an intent has been recorded. Answers from the backend arrive asynchronously, so checks on
 * them go through TestSupport.waitFor. The model is shared across tests, so a test that needs a
 * given state sets it itself.
 */
package com.ixvafen.renrengou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvafen.renrengou.activity.IntroActivity;
import com.ixvafen.renrengou.activity.LoginActivity;
import com.ixvafen.renrengou.activity.MainActivity;
import com.ixvafen.renrengou.activity.WelcomeActivity;
import com.ixvafen.renrengou.base.BaseApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start (welcome, intro or login, main with its tabs) and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.DeviceGeocoder.class)
public class StartTest {
    @BeforeClass
    public static void startServer() {
        // TestSupport.server keeps a copy of the seed tables the first time it sees the server, so
        // calling it here takes that snapshot before any test changes the data.
        TestSupport.server();
    }

    private static String next(Activity activity) {
        // peekNextStartedActivity only looks, so the wait leaves the intent queued;
        // getNextStartedActivity then removes it, and a later call sees the following one.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only the class name is compared, so extras on the intent play no part in these checks.
        return intent.getComponent().getClassName();
    }

    @Test
    public void welcomeTakesLocationThenIntroOnFirstRunElseLogin() {
        // The permission, a last known GPS fix and the geocoder's address are all set before the
        // welcome screen is built, so it has a location to store.
        TestSupport.giveLocation();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), next(welcome));
        // The latitude is the one giveLocation set, kept as a string; the city comes from the
        // geocoder's address.
        assertEquals("39.9219", BaseApp.getModel().getLatitude());
        assertEquals("北京市", BaseApp.getModel().getLocatedCity());

        // Marking the intro as seen switches the second welcome to login, and this flag stays in
        // the shared model afterwards.
        BaseApp.getModel().setIsIntro("yes");
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(welcome));
    }

    @Test
    public void introMovesOnToLoginByItselfUnlessLeft() throws InterruptedException {
        // One intro is set up and destroyed at once; only the second is kept and watched.
        Robolectric.buildActivity(IntroActivity.class).setup().pause().stop().destroy();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // three pages, two seconds each
        Thread.sleep(6000);
        assertEquals(LoginActivity.class.getName(), next(intro));
        // Another two and a half seconds plus an idle looper show that nothing further is started
        // once the pages have run out.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(intro).peekNextStartedActivity());
    }

    private static LoginActivity login(String phone, String password) {
        // Fills both fields of a freshly built login screen and clicks login; callers wait for the
        // outcome themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginRefusesEmptyPhoneAndWrongPassword() {
        // Each call builds its own login screen, and the empty phone is refused with its own
        // message before any password check.
        TestSupport.waitForText(login("", "123456"), "手机号不能为空!");
        TestSupport.waitForText(login("13800000001", "654321"), "账号或密码错误！");
        // Neither refused attempt stores a member id.
        assertEquals(0, BaseApp.getModel().getId());
    }

    @Test
    public void loginOpensMainWithTheHomeTabFilledFromTheServer() {
        // Seed member 1 with the right password reaches main, after which its id and member type 1
        // are in the model.
        assertEquals(MainActivity.class.getName(), next(login("13800000001", "123456")));
        assertEquals(1, BaseApp.getModel().getId());
        assertEquals(1, BaseApp.getModel().getMemberType());

        // A new main screen is built rather than started from the intent, and its home grid is
        // awaited until the server's answer fills it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycle_view);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
    }

    @Test
    public void storedAutoLoginLogsInByItself() {
        // Member 2's session plus the auto-login flag let the login screen start main without the
        // form.
        TestSupport.loginAs(2);
        BaseApp.getModel().setIsauto("yes");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void logoutFromTheProfileTabOpensLoginAndForgetsThePassword() {
        TestSupport.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_self).performClick();
        // The exit row only exists once the profile tab's page is built, hence the wait before
        // clicking it.
        TestSupport.waitFor(() -> main.findViewById(R.id.ll_exit) != null);
        main.findViewById(R.id.ll_exit).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        // Logging out both finishes main and clears the stored password.
        assertTrue(main.isFinishing());
        assertEquals("", BaseApp.getModel().getPassword());
    }
}
