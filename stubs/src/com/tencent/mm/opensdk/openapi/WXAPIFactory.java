// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory: WeChat is absent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Billing stand-in: the WeChat app is not installed here, so the API it makes registers the app
 * id but sends no request (sendReq answers false, as the SDK does without WeChat) and nothing is
 * paid.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && id.equals(appId);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "WeChat is not installed; request for " + registered + " not sent (complete: " + req.checkArgs() + ")");
                return false;
            }
        };
    }
}
