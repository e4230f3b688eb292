package com.ixvafen.renrengou.base;

import android.support.v4.content.LocalBroadcastManager;

import com.ixvafen.renrengou.TestSupport;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The application under Robolectric (which picks Test + the manifest's application class): each
 * test gets a new application, so it also puts the backend stand-in back to its seed and drops
 * what libraries keep in statics across tests — the local broadcast receivers of earlier screens,
 * a snackbar whose timeout never ran, and ButterKnife's click debouncer left off by a click whose
 * re-enabling never ran.
 */
public class TestBaseApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        TestSupport.resetServer();
        try {
            reset(LocalBroadcastManager.class, "mInstance", null);
            reset(Class.forName("android.support.design.widget.SnackbarManager"), "snackbarManager", null);
            reset(DebouncingOnClickListener.class, "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
