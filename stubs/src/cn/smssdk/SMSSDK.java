// Stand-in for Mob SMSSDK's cn.smssdk.SMSSDK: the verification code service.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Verification codes without an SMS gateway: getVerificationCode makes a random 4-digit code
 * for the phone and writes the SMS to the log (tag "SMSSDK"); submitVerificationCode accepts only
 * the last code sent to that phone, once. Outcomes reach the registered handlers on the main
 * thread.
 */
public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static String appKey;

    /**
     * The context and secret are ignored in this stub, and any non-null key counts as initialized;
     * Mob's SDK checks the key and secret with its server instead.
     */
    public static void initSDK(Context context, String key, String secret) {
        appKey = key;
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        if (appKey == null || phone == null || phone.isEmpty()) {
            report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(appKey == null ? 604 : 603, appKey == null ? "SDK未初始化" : "手机号码格式错误"));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(country + phone, code);
        }
        Log.i("SMSSDK", "SMS to +" + country + " " + phone + ": 您的验证码是 " + code);
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean right;
        synchronized (codes) {
            right = code != null && code.equals(codes.get(country + phone));
            if (right) {
                codes.remove(country + phone);
            }
        }
        if (right) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
        }
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void report(final int event, final int result, final Object data) {
        final List<EventHandler> now;
        synchronized (handlers) {
            now = new ArrayList<>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : now) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
