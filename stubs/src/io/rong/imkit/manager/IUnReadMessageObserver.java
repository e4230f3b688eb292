// Stand-in for RongCloud IMKit's io.rong.imkit.manager.IUnReadMessageObserver.
package io.rong.imkit.manager;

/**
 * Hears the connected user's unread message count whenever it may have changed.
 */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
