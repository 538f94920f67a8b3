/*
 * Base activity for data-bound screens. In onCreate it inflates the layout, creates the view model
 * whose class comes from the second type argument, and binds that view model to the layout
 * variable. It then registers the view model as a lifecycle observer and injects the activity as
 * its lifecycle provider. Only after that do initView and initData run, and onDestroy undoes the
 * registration.
 */
package com.galnonix.base.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.dornera.app.activity.BaseActivity
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmActivity<DB : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {

    var viewModel: VM? = null
    var binding: DB? = null
    private var viewModelId: Int = 0


    abstract fun getLayoutId(): Int

    /**
     * 简单点说就是BR文件里的变量
     */
    abstract fun getVariableId(): Int

    open fun initView() {}

    private fun initViewObservable(bundle: Bundle?) {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        //ViewModel的id
        viewModelId = getVariableId()
        //如果用户没有指定VieModel，框自动创建一个默认的BaseViewModel
        val type = this.javaClass.genericSuperclass
        // For MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>, index 1 gives
        // MainViewModel; if the direct superclass carries no type arguments, plain BaseViewModel
        // is used.
        val clazz = if (type is ParameterizedType) type.actualTypeArguments[1] as Class<BaseViewModel> else BaseViewModel::class.java
        //创建ViewModel
        viewModel = createViewModel(this, clazz) as VM
        //关联ViewModel
        binding?.setVariable(viewModelId, viewModel)
        //让布局中的LiveData随界面生命周期更新
        binding?.lifecycleOwner = this
        //让ViewModel拥有View的生命周期感应
        viewModel?.let { lifecycle.addObserver(it) }
        //注入生命周期
        viewModel?.injectLifecycleProvider(this)
    }

    fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>): T? {
        // Returns the instance kept for this activity, so the same view model survives
        // configuration changes.
        return ViewModelProviders.of(activity).get(cls)
    }

    open fun initData() {
        // Any value posted to finishActivity closes this screen.
        viewModel?.finishActivity?.observe(this) { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewObservable(savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops lifecycle callbacks to the view model before the reference is dropped and the
        // binding released.
        viewModel?.let(this.lifecycle::removeObserver)
        viewModel = null
        binding?.unbind()
    }
}
