// Stand-in for pgyer's com.pgyersdk.update.UpdateManagerListener.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixvafen.renrengou.network.Const;
import com.pgyersdk.javabean.AppBean;

import org.json.JSONObject;

/**
 * Hears the outcome of an update check: onUpdateAvailable with the newest version as JSON
 * ({versionCode, versionName, downloadURL}) when it is newer than the app, else
 * onNoUpdateAvailable.
 */
public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** The version the JSON describes; a download address without a scheme is on the server. */
    public static AppBean getAppBeanFromString(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String url = json.optString("downloadURL");
            if (Uri.parse(url).getScheme() == null) {
                url = Const.HOST + url;
            }
            return new AppBean(url);
        } catch (Exception e) {
            throw new IllegalArgumentException("not a version: " + result, e);
        }
    }

    /** Opens the download address in the browser. */
    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
