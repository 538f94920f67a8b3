package x.lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number texts for balances and scores.
 */
public final class XNumUtils {

    private XNumUtils() {
    }

    /**
     * The whole number with thousands separators: 1234567 gives "1,234,567".
     */
    public static String getThousandUnitsFormat(double value) {
        return new DecimalFormat("#,##0").format(BigDecimal.valueOf(value).setScale(0, RoundingMode.DOWN));
    }

    /**
     * Below 10000 the whole number; from 10000 on in units of ten thousand with up to two
     * decimals (cut off) and a "w": 123456 gives "12.34w".
     */
    public static String getTenThousandUnitsFormat(long value) {
        if (Math.abs(value) < 10000) {
            return String.valueOf(value);
        }
        BigDecimal units = new BigDecimal(value).divide(new BigDecimal(10000), 2, RoundingMode.DOWN).stripTrailingZeros();
        return units.toPlainString() + "w";
    }
}
