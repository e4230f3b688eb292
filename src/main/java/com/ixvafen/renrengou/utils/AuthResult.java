package com.ixvafen.renrengou.utils;

import java.util.Map;

/**
 * The payment SDK's authorisation answer. resultStatus comes from the map; result_code
 * and auth_code are read from its "result" text ("k=v&k=v"), with the quotes or braces around
 * each value taken off when removeBrackets is set.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = strip(value);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    private static String strip(String value) {
        while (value.length() > 1 && "\"{".indexOf(value.charAt(0)) >= 0 && "\"}".indexOf(value.charAt(value.length() - 1)) >= 0) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
