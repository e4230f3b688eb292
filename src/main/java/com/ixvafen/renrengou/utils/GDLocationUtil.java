/*
 * Gives a caller a single location fix without starting location updates. getCurrentLocation takes
 * the application context, runs locate on a new thread, and posts the resulting AMapLocation to
 * the main looper, where the listener receives it. locate checks the permissions, picks the most
 * recent last-known fix among all providers, and tries to attach the first address the Geocoder
 * finds for that fix.
 */
package com.ixvafen.renrengou.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.location.AMapLocation;
import com.ixvafen.renrengou.base.BaseApp;

import java.util.List;
import java.util.Locale;

/**
 * One-shot location: the newest last known position of any provider and its address (Geocoder,
 * Chinese names), looked up off the main thread and handed to the listener on the main thread.
 * Without a location permission the error code is 12, without any known position 13.
 */
public class GDLocationUtil {

    public interface MyLocationListener {
        void result(AMapLocation amapLocation);
    }

    public static void getCurrentLocation(final MyLocationListener listener) {
        final Context context = BaseApp.getContext();
        // The handler is bound to the main looper explicitly, so the listener runs on the main
        // thread even when getCurrentLocation is called from a background thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = locate(context);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(location);
                    }
                });
            }
        }).start();
    }

    private static AMapLocation locate(Context context) {
        // Either fine or coarse permission is enough. Only when both are denied does locate return
        // the permission error, without touching LocationManager.
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getAllProviders also lists disabled providers, so a cached fix from any of them can
            // be used.
            for (String provider : manager.getAllProviders()) {
                Location last = manager.getLastKnownLocation(provider);
                // The fix with the latest time wins. For example, fixes with times 1000 and 5000
                // leave the 5000 one, regardless of accuracy.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException here, for example when permission is withdrawn after the check,
            // is reported the same way as a missing permission.
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
        }
        Address address = null;
        try {
            // Asks for at most one address, named in Chinese. Geocoder lookups block, which is one
            // reason locate runs off the main thread.
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                address = found.get(0);
            }
        } catch (Exception e) {
            // Any geocoding failure keeps the fix and only leaves the address null, so a position
            // is still delivered.
            address = null;
        }
        return new AMapLocation(best, address);
    }
}
