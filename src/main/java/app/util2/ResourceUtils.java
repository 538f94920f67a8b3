package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dornera.app.global.App;
import com.wangcheng.olive.R;

/**
 * Strings, colours and drawables of the application, and the badge icons picked by level.
 * <p>
 * The level badges are drawables named by their level: {@code ic_wealth_level_<n>},
 * {@code ic_star_level_<n>}, {@code ic_honor_level_<n>}, {@code ic_noble_<n>} (n from 1) and
 * {@code ic_digit_<d>} (d from 0 to 9). A level without a badge (0, or above the last drawable)
 * gives 0, which clears an image.
 */
public class ResourceUtils {

    private static final String[] NOBLE_NAMES = {"Knight", "Viscount", "Earl", "Marquis", "Duke", "King", "Emperor"};

    private static Context context() {
        return App.getInstance();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return String.format(context().getString(resId), args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * Badge of a wealth level, 0 for level 0.
     */
    public static int getWealthLevelIcon(int wealthLevel) {
        return wealthLevel <= 0 ? 0 : drawableId("ic_wealth_level_" + wealthLevel);
    }

    /**
     * Badge (also used as a background) of a charm star level, 0 for level 0.
     */
    public static int getStarLevelIcon(int starLevel) {
        return starLevel <= 0 ? 0 : drawableId("ic_star_level_" + starLevel);
    }

    /**
     * Badge of a room guest / honour medal level, 0 for level 0.
     */
    public static int getHonorLevelIcon(int level) {
        return level <= 0 ? 0 : drawableId("ic_honor_level_" + level);
    }

    /**
     * Icon of a noble rank, 0 when the user has none.
     */
    public static int getNobleIcon(int nobleLevel) {
        return nobleLevel <= 0 ? 0 : drawableId("ic_noble_" + nobleLevel);
    }

    /**
     * Name of a noble rank (1 knight ... 7 emperor), empty when there is none.
     */
    public static String getNobleName(int nobleLevel) {
        if (nobleLevel <= 0 || nobleLevel > NOBLE_NAMES.length) {
            return "";
        }
        return NOBLE_NAMES[nobleLevel - 1];
    }

    /**
     * Image of one digit 0-9 for combo counters, 0 for anything else.
     */
    public static int getDigitDrawable(int digit) {
        return digit < 0 || digit > 9 ? 0 : drawableId("ic_digit_" + digit);
    }

    private static int drawableId(String name) {
        Context context = context();
        return context.getResources().getIdentifier(name, "drawable", R.class.getPackage().getName());
    }
}
