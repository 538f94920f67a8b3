/*
 * Callbacks through which UserProfilePresenter pushes results to the screen: profile data, follow
 * state, report reasons, voice chat detail and a load-error signal.
 */
package app.presenter;

import com.dornera.app.entity.ReportEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.VoiceChatDetailEntity;

import java.util.List;

import x.lib.base.mvp.BaseView;

public interface UserProfileView extends BaseView {

    void showVoiceChatDetail(VoiceChatDetailEntity detail);

    void showReportReasons(String avatar, List<ReportEntity> reports);

    void showUserInfo(UserEntity user);

    void setFollowState(boolean isFollow);

    void showLoadError();

}
