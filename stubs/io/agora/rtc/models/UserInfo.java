// Stand-in for the Agora RTC SDK's (3.x) io.agora.rtc.models.UserInfo: a channel user's numeric id
// and account name.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;

    public UserInfo() {
    }

    public UserInfo(int uid, String userAccount) {
        this.uid = uid;
        this.userAccount = userAccount;
    }
}
