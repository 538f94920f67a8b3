package x.lib.retrofit;

/**
 * The envelope of every API answer: {"code": "...", "msg": "...", "data": ...}. code is
 * "SUCCESS" for a successful call; failures carry an error name such as "OPERATION_FAILED" or
 * "TOKEN_INVALID" and a message for the user in msg.
 */
public class ResultEntity<T> {

    private static final String CODE_SUCCESS = "SUCCESS";

    private String code;

    private String msg;

    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
