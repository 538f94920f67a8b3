// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask. It authorises nothing: authV2
// answers that the authorisation was not given (resultStatus "6001"). Only a test may set another
// answer, for the next call alone, with setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> nextResult;

    public AuthTask(Activity activity) {
    }

    /** Test use only: the answer of the next authV2 call; later calls answer "not given" again. */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = takeNextResult();
        if (result != null) {
            return result;
        }
        Map<String, String> refused = new HashMap<>();
        refused.put("resultStatus", "6001");
        refused.put("result", "");
        refused.put("memo", "authorisation not given");
        return refused;
    }
}
