/*
 * Base dialog fragment that inflates a data-binding layout, finds its view model class from the
 * subclass's generic arguments, binds the model into the layout and ties it to the fragment
 * lifecycle. onCreateView sets up the window and then calls initViewObservable. onViewCreated then
 * runs the initView and initData hooks. onDestroy undoes the observer registration and unbinds.
 */
package com.dornera.app.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.galnonix.base.base.BaseViewModel
import com.wangcheng.olive.R
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmDialogFragment<DB : ViewDataBinding, VM : BaseViewModel> :
    BaseDialogFragment() {

    lateinit var binding: DB
    private var viewModelId = 0
    var viewModel: VM? = null


    fun <T : ViewModel?> createViewModel(fragment: FragmentActivity, modelClass: Class<T>): T? {
        return ViewModelProviders.of(fragment).get(modelClass)
    }


    fun initViewObservable(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<DB>(
            inflater,
            getLayout(savedInstanceState),
            container,
            false
        )
        viewModelId = getVariableId()
        if (viewModel == null) {
            // The second type argument of the subclass is the view model class
            var modelClass: Class<VM>
            val type = this.javaClass.genericSuperclass
            if (type is ParameterizedType) {
                // For a subclass declared as BaseMvvmDialogFragment<FooBinding, FooModel>, index 1
                // of the direct superclass's type arguments yields FooModel.
                modelClass = type.actualTypeArguments[1] as Class<VM>
            } else {
                modelClass = BaseViewModel::class.java as Class<VM>
            }
            // The provider is scoped to the host activity, so dialogs of the same model class in
            // one activity share one instance; the fragment must already be attached.
            viewModel = createViewModel(activity!!, modelClass) as VM
        }
        // The id from getVariableId picks which layout variable receives the view model.
        binding.setVariable(viewModelId, viewModel)

        // Paired with removeObserver in onDestroy so the model stops getting lifecycle events.
        viewModel?.let { lifecycle.addObserver(it) }

        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding.lifecycleOwner = this
        return binding.getRoot()

    }


    abstract fun getLayout(savedInstanceState: Bundle?): Int

    abstract fun getVariableId(): Int

    open fun initView(view: View) {

    }

    open fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.initWindow()
        // The dialog must already exist here.
        dialog!!.window!!.setWindowAnimations(R.style.ios_alert)
        return initViewObservable(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            lifecycle.removeObserver(viewModel!!)
        }
        viewModel = null
        binding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }


}
