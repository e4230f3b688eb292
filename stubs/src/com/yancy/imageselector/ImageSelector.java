// Stand-in for the yancy image selector's com.yancy.imageselector.ImageSelector.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picker; its result comes to the activity with request code IMAGE_REQUEST_CODE and
 * the chosen paths under ImageSelectorActivity.EXTRA_RESULT.
 */
public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        ImageSelectorActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), IMAGE_REQUEST_CODE);
    }
}
