// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: no Alipay here, so nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in: Alipay cannot be reached, so every payment ends as the library reports a
 * payment the user left: resultStatus "6001" (用户中途取消), with the order string echoed back.
 */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", activity.getClass().getSimpleName() + " asked Alipay to pay: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", orderInfo == null ? "" : orderInfo);
        return result;
    }
}
