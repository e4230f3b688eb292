// Stand-in for the yancy image selector's com.yancy.imageselector.ImageLoader.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Shows a picture file in an ImageView; the picker calls it for every cell.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
