package utils;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

public class GenderFormatter {

    /**
     * Gender 1 is man and 2 is woman; every other value gets the default label.
     */
    public static String format(int gender) {
        switch (gender) {
            case 1:
                return ResourceUtils.getString(R.string.man);
            case 2:
                return ResourceUtils.getString(R.string.woman);
            default:
                return ResourceUtils.getString(R.string.gender_default);
        }
    }
}
