/*
 * Turns the map the Alipay SDK returns from authV2 into fields. The top-level resultStatus, result
 * and memo entries are copied first. The result string is then split into pairs, which fill
 * resultCode and the authCode inherited from AlipayAuthEvent, so a parsed result can be used
 * wherever that event is expected. Everything happens in the constructor.
 */
package pay;

import android.text.TextUtils;

import java.util.Map;

import common.AlipayAuthEvent;

/**
 * The result map the Alipay SDK returns from authV2: resultStatus, memo, and a result string of
 * key=value pairs joined by '&' (result_code, auth_code, alipay_open_id, ...).
 */
public class AuthResult extends AlipayAuthEvent {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes the SDK puts around each value
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null, including authCode.
        if (rawResult == null) {
            return;
        }
        // Any key other than the three named ones is ignored.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
        // Without a result string, resultCode and authCode stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs with no '=' or an empty key ("flag", "=x") are skipped. The split is at the
            // first '=', so a value may itself contain '='.
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // Example with removeBrackets true: "result_code=\"200\"&auth_code=\"abc\"" gives
            // resultCode 200 and authCode abc.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Strips at most one quote from each end. A lone "\"" becomes the empty string, since the end
     * check runs on what is left.
     */
    private static String removeBrackets(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Leaves out resultCode and authCode, which come from inside result.
     */
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
