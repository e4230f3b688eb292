// Stand-in for pgyer's com.pgyersdk.update.PgyUpdateManager: asks the app's own server.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixvafen.renrengou.network.Const;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server (POST HOST + "api/update") for the newest version off the main thread and
 * compares its versionCode with the app's own; the listener hears the outcome on the main thread.
 * A failed check is logged and counts as no update. Only the last registered listener hears, until
 * unregister.
 */
public class PgyUpdateManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static UpdateManagerListener registered;

    public static void register(final Activity activity, final UpdateManagerListener listener) {
        registered = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String newer = null;
                try {
                    PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    Request request = new Request.Builder().url(Const.HOST + "api/update").post(new FormBody.Builder().build()).build();
                    try (Response response = client.newCall(request).execute()) {
                        JSONObject answer = new JSONObject(response.body().string());
                        JSONObject data = answer.optJSONObject("data");
                        if (answer.optInt("status") == 1 && data != null && data.optInt("versionCode") > info.versionCode) {
                            newer = data.toString();
                        }
                    }
                } catch (Exception e) {
                    Log.e("PgyUpdateManager", "update check failed", e);
                }
                final String result = newer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (registered != listener) {
                            return;
                        }
                        if (result != null) {
                            listener.onUpdateAvailable(result);
                        } else {
                            listener.onNoUpdateAvailable();
                        }
                    }
                });
            }
        }).start();
    }

    public static void unregister() {
        registered = null;
    }
}
