// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayReq.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * A WeChat payment request with the fields the server signed.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public boolean checkArgs() {
        return appId != null && partnerId != null && prepayId != null && packageValue != null
                && nonceStr != null && timeStamp != null && sign != null;
    }
}
