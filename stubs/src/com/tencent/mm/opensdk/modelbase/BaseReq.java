// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelbase.BaseReq.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request to WeChat; a request is whole only when checkArgs() holds.
 */
public abstract class BaseReq {
    public abstract boolean checkArgs();
}
