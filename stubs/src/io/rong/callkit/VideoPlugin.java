// Stand-in for the app's modified RongCloud CallKit io.rong.callkit.VideoPlugin (video call button).
package io.rong.callkit;

import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;
import android.widget.Toast;

/**
 * The chat's video call button. type is the member type the chat screen sets: below a senior
 * member (3) a tap sends the local broadcast "android.intent.action.VIDEO", which the chat screen
 * answers with the membership prompt; there is no call service here, so a senior member is told so.
 */
public class VideoPlugin {
    public static int type;

    public String getTitle() {
        return "视频";
    }

    public void onClick(Fragment fragment) {
        if (type != 3) {
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("android.intent.action.VIDEO"));
        } else {
            Toast.makeText(fragment.getContext(), "视频通话服务不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
