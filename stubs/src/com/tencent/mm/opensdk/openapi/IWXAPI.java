// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The link to the WeChat app: register the app id, then send requests.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
