package x.lib.eventbus;

/**
 * 事件类型
 */

public class XEventType {

    /**
     * 登陆成功
     */
    public static final String EVENT_LOGIN = "event_login";

    /**
     * 退出登陆
     */
    public static final String EVENT_LOGOUT = "event_logout";

    /**
     * 网络错误
     */
    public static final String EVENT_NET_ERROR = "event_net_error";

    /**
     * 网络链接成功
     */
    public static final String EVENT_NET_OK = "event_net_ok";

    /**
     * 重复登陆
     */
    public static final String EVENT_REPEAT_LOGIN = "event_repeat_login";
}
