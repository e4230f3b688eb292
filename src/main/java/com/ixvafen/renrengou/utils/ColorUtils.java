/*
 * Gives a TextView a random rounded background from ten drawables and white text, but only when
 * asked to.
 */
package com.ixvafen.renrengou.utils;

import android.graphics.Color;
import android.widget.TextView;

import com.ixvafen.renrengou.R;

import java.util.ArrayList;

public class ColorUtils {
    public static void setColor(TextView view, boolean colored) {
        ArrayList<Integer> colorlist = new ArrayList<Integer>();
        colorlist.add(R.drawable.radius_text_bg_indigo);
        colorlist.add(R.drawable.radius_text_bg_greens);
        colorlist.add(R.drawable.radius_text_bg_orange);
        colorlist.add(R.drawable.radius_text_bg_blue);
        colorlist.add(R.drawable.radius_text_bg_purple);
        colorlist.add(R.drawable.radius_text_bg_redtwo);
        colorlist.add(R.drawable.radius_text_bg_yellow);
        colorlist.add(R.drawable.radius_text_bg_colors);
        colorlist.add(R.drawable.radius_text_bg_color2);
        colorlist.add(R.drawable.radius_text_bg_color3);
        if (colored) {
            // (int)(Math.random() * 10) gives 0 to 9, one index for each of the ten entries; 0.73
            // gives index 7, radius_text_bg_colors. When colored is false the view is left as it
            // was.
            view.setBackgroundResource(colorlist.get((int) (Math.random() * 10)));
            view.setTextColor(Color.parseColor("#ffffff"));
        }

    }

}
