// Stand-in for RongCloud IMKit's io.rong.imkit.userinfo.UserDataProvider: the app's source of user
// info for ids the cache doesn't hold.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    public interface UserInfoProvider {
        /** The user's info, or null when it will come later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
