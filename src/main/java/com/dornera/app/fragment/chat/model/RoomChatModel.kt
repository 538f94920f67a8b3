/*
 * Loads one user's profile and exposes it as observable values for the chat dialog, plus click
 * listeners for its buttons. Model.getProfile sends the request and, on success, fills the Rong
 * user-info cache and the LiveData holder, whose fields show their initial values until then.
 * Commond's dismiss listener sets the inherited dismiss value, which the dialog observes to close
 * itself.
 */
package com.dornera.app.fragment.chat.model

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util2.ResourceUtils
import app.http.RequestHelper
import app.http.UserApi
import com.galnonix.base.base.BaseViewModel
import com.dornera.app.api.ApiClient
import com.dornera.app.entity.UserEntity
import com.wangcheng.olive.R
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo
import x.lib.retrofit.HttpOnNextListener
import x.lib.retrofit.ProgressSubscriber
import x.lib.retrofit.ResultEntity
import x.lib.toast.XToast

class RoomChatModel(val app: Application) : BaseViewModel(app) {
    val model = Model()
    val liveData = LiveData()
    val commond = Commond()

    inner class Model {
        fun getProfile(targetId: String) {
            val observable = ApiClient.createService(UserApi::class.java).getUserProfile(targetId)
            RequestHelper.request(observable).subscribe(ProgressSubscriber<ResultEntity<UserEntity>>(
                object : HttpOnNextListener<ResultEntity<UserEntity>> {
                    override fun onNext(data: ResultEntity<UserEntity>) {
                        // Only a successful result touches the cache and the observable fields;
                        // otherwise the server's message is shown as a toast and the earlier
                        // values stay.
                        if (data.isSuccess) {
                            // Refreshing the cache lets the chat views show this user's current
                            // name and avatar.
                            RongUserInfoManager.getInstance().refreshUserInfoCache(
                                UserInfo(
                                    data.data.userId,
                                    data.data.userName,
                                    Uri.parse(data.data.userAvatar)
                                )
                            )
                            liveData.userData.value = data.data
                            liveData.userName.value = data.data.userName
                            liveData.intimacy.value = ResourceUtils.getString(
                                R.string.intimacy_value_format,
                                data.data.intimacyValue.toString()
                            )

                            // Only exactly 1 counts as online; 0 or any other value shows the
                            // offline dot.
                            if (data.data.isOnline == 1) {
                                liveData.isOnline.value = R.drawable.oval_online
                            } else {
                                liveData.isOnline.value = R.drawable.oval_offline
                            }
                        } else {
                            XToast.showToast(data.msg)
                        }
                    }

                    override fun error(e: Throwable) {

                    }
                }))
        }
    }

    inner class LiveData {
        /**
         * Created on first access; it holds no value until a profile loads.
         */
        val userData by lazy { MutableLiveData<UserEntity>() }
        val userName = MutableLiveData("11111")
        val intimacy = MutableLiveData(ResourceUtils.getString(R.string.intimacy_value_format, "0"))
        /**
         * Holds a drawable resource id rather than a boolean.
         */
        val isOnline = MutableLiveData(R.drawable.oval_offline)
    }

    inner class Commond {
        val dismissCil = View.OnClickListener {
            dismiss.value = 1
        }

        val followCil = View.OnClickListener {
        }
    }
}
