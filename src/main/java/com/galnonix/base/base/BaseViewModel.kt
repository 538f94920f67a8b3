/*
 * Base view model shared by data-bound screens: it exposes LiveData signals the activity observes
 * and holds the lifecycle provider injected during activity setup, while the lifecycle and
 * activity callbacks are empty hooks for subclasses.
 */
package com.galnonix.base.base

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Keep the single Application constructor parameter, because the default factory behind
 * ViewModelProviders creates AndroidViewModel subclasses through it.
 */
open class BaseViewModel(application: Application) :
        AndroidViewModel(application), IBaseViewModel {

    //关闭界面
    val finishActivity: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    //关闭界面
    val dismiss: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * 注入生命周期提供者
     */
    fun injectLifecycleProvider(lifecycle: LifecycleProvider<*>) {
        this.lifecycle = lifecycle
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {

    }

    override fun onCreate() {}
    override fun onDestroy() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onResume() {}
    override fun onPause() {}

    /**
     * Set by injectLifecycleProvider; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycle: LifecycleProvider<*>

    override fun onCleared() {
        super.onCleared()
    }

    open fun onActivityCreated(savedInstanceState: Bundle?){

    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){

    }
}
