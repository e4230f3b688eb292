package com.ixvafen.renrengou.base;

import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvafen.renrengou.TestSupport;
import com.ixvafen.renrengou.network.HttpUtils;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

/**
 * The application under Robolectric (which picks Test + the manifest's application class): each
 * test gets a new application, so it also puts the backend stand-in back to its seed, lets the last
 * test's requests end and drops their answers, and drops what libraries keep in statics across
 * tests — the local broadcast receivers of earlier screens, a snackbar whose timeout never ran,
 * and ButterKnife's click debouncer left off by a click whose re-enabling never ran.
 */
public class TestBaseApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (TestSupport.serverStarted()) {
                // The last test's requests end first; their answers must not reach this test's screens.
                OkHttpClient client = (OkHttpClient) get(HttpUtils.class, "client");
                while (client.dispatcher().runningCallsCount() > 0) {
                    Thread.sleep(10);
                }
                ((Handler) get(HttpUtils.class, "handler")).removeCallbacksAndMessages(null);
                TestSupport.resetServer();
            }
            reset(LocalBroadcastManager.class, "mInstance", null);
            reset(Class.forName("android.support.design.widget.SnackbarManager"), "snackbarManager", null);
            reset(DebouncingOnClickListener.class, "enabled", true);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void reset(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
