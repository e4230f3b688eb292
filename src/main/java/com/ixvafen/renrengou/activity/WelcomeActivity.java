/*
 * Launch screen that waits for one location result, copies it into the shared model when it
 * succeeded, then moves on and closes itself. The next screen is LoginActivity once the intro flag
 * is "yes", else IntroActivity. Navigation happens on a failed fix too.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.utils.GDLocationUtil;

/**
 * The launcher: takes the device's location into the session, then opens the intro on the first
 * run, else the login screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_welcome);
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                // Error code 0 is success; on null or failure the model keeps its earlier values.
                // Coordinates become strings by appending "", e.g. 22.54 becomes "22.54".
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    BaseApp.getModel().setLatitude(amapLocation.getLatitude() + "");
                    BaseApp.getModel().setLongitude(amapLocation.getLongitude() + "");
                    BaseApp.getModel().setLocatedCity(amapLocation.getCity());
                    // City is province and city run together, e.g. "广东省" + "深圳市" gives "广东省深圳市".
                    BaseApp.getModel().setCity(amapLocation.getProvince() + amapLocation.getCity());
                    BaseApp.getModel().setProvince(amapLocation.getProvince());
                    BaseApp.getModel().setCounty(amapLocation.getDistrict());
                }
                // The constant-first equals makes a null flag count as not seen, which leads to
                // the intro.
                if ("yes".equals(BaseApp.getModel().getIsIntro())) {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, IntroActivity.class));
                }
                // Finishing here keeps Back from returning to the splash.
                finish();
            }
        });
    }
}
