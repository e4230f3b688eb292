// Stand-in for pgyer's com.pgyersdk.javabean.AppBean: the newest published version.
package com.pgyersdk.javabean;

/**
 * The newest version the update service knows, with its download address.
 */
public class AppBean {
    private final String downloadURL;

    public AppBean(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
