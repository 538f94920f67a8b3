package util;

import com.dornera.app.entity.Constants;
import com.dornera.app.entity.db.GreenDaoManager;

/**
 * Private chat is restricted for users whose wealth level is below Constants.privateSpeakLevelLimit.
 */
public class RestrictionChecker {

    public static boolean isRestricted() {
        return GreenDaoManager.getInstance().getUserDao().getWealthLevel() < Constants.privateSpeakLevelLimit;
    }
}
