// Stand-in for AMap's com.amap.api.location.AMapLocation: a located position with its address.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * A position from the device's LocationManager with the address Geocoder gave for it. An error
 * code other than 0 means there is no position (12: no location permission, 13: no location
 * known); address parts Geocoder did not give are null.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private final int errorCode;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String address;

    /** A failed location with the given error code. */
    public AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
        country = province = city = district = street = address = null;
    }

    /** The location, described by the address (which may be null). */
    public AMapLocation(Location location, Address a) {
        super(location);
        errorCode = 0;
        country = a == null ? null : a.getCountryName();
        province = a == null ? null : a.getAdminArea();
        city = a == null ? null : a.getLocality();
        district = a == null ? null : a.getSubLocality();
        street = a == null ? null : a.getThoroughfare();
        StringBuilder line = new StringBuilder();
        for (int i = 0; a != null && i <= a.getMaxAddressLineIndex(); i++) {
            line.append(a.getAddressLine(i));
        }
        address = line.length() > 0 ? line.toString() : null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** 1 for a satellite fix, 5 for a network (WiFi/cell) position. */
    public int getLocationType() {
        return "gps".equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
