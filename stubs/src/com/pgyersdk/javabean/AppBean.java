// Stand-in for pgyer's com.pgyersdk.javabean.AppBean: the newest published version.
package com.pgyersdk.javabean;

/**
 * The newest version the update service knows: its code, name and download address.
 */
public class AppBean {
    private final int versionCode;
    private final String versionName;
    private final String downloadURL;

    public AppBean(int versionCode, String versionName, String downloadURL) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadURL = downloadURL;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
