// Stand-in for the app's modified RongCloud CallKit io.rong.callkit.AudioPlugin (voice call button).
package io.rong.callkit;

import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;
import android.widget.Toast;

/**
 * The chat's voice call button. type is the member type the chat screen sets: below a senior
 * member (3) a tap sends the local broadcast "android.intent.action.AUDIO", which the chat screen
 * answers with the membership prompt; there is no call service here, so a senior member is told so.
 */
public class AudioPlugin {
    public static int type;

    public String getTitle() {
        return "语音";
    }

    public void onClick(Fragment fragment) {
        if (type != 3) {
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("android.intent.action.AUDIO"));
        } else {
            Toast.makeText(fragment.getContext(), "语音通话服务不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
