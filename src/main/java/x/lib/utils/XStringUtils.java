package x.lib.utils;

/**
 * String checks.
 */
public final class XStringUtils {

    private XStringUtils() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Like isEmpty, but also true for blank text and for the text "null".
     */
    public static boolean isEmptyStr(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }
}
