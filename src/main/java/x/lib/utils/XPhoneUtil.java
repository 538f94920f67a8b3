package x.lib.utils;

/**
 * Phone number display.
 */
public final class XPhoneUtil {

    private XPhoneUtil() {
    }

    /**
     * Masks the middle four digits of an 11-digit number: 13812345678 becomes 138****5678. Other
     * lengths are returned unchanged.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
