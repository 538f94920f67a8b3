package common;

/**
 * Payload of the ALIPAY_AUTH_RESULT event: the auth code of a successful Alipay authorisation.
 */
public class AlipayAuthEvent {

    protected String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
