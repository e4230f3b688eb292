// Stand-in for Mob SMSSDK's cn.smssdk.EventHandler.
package cn.smssdk;

/**
 * Hears the outcome of each SMSSDK request: the event, RESULT_COMPLETE or RESULT_ERROR, and the
 * data (on an error a Throwable whose message is JSON with "status" and "detail").
 */
public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
