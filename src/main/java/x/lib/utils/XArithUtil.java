package x.lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number arithmetic and short number texts.
 */
public final class XArithUtil {

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    private XArithUtil() {
    }

    /**
     * A count as shown in profiles: below 10000 the whole number, from 10000 on in units of ten
     * thousand with one decimal and a "w", rounded half up: 12345 gives "1.2w", 15678 gives
     * "1.6w".
     */
    public static String scale(double value) {
        return format(value, RoundingMode.HALF_UP);
    }

    /**
     * Same as scale, but the decimal is cut off instead of rounded: 15678 gives "1.5w".
     */
    public static String scaleDown(double value) {
        return format(value, RoundingMode.DOWN);
    }

    private static String format(double value, RoundingMode mode) {
        BigDecimal number = BigDecimal.valueOf(value);
        if (number.abs().compareTo(TEN_THOUSAND) < 0) {
            return number.setScale(0, mode).toPlainString();
        }
        BigDecimal units = number.divide(TEN_THOUSAND).setScale(1, mode).stripTrailingZeros();
        return units.toPlainString() + "w";
    }

    /**
     * v1 / v2 with ten decimals, rounded half up.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, 10, RoundingMode.HALF_UP).doubleValue();
    }
}
