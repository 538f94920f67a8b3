/*
 * View model whose members are grouped into inner holder classes; only the command holder has a
 * member, a no-op bt1 action.
 */
package com.dornera.app.mvvm.model

import android.app.Application
import com.galnonix.base.base.BaseViewModel

class DemoModel(app: Application) : BaseViewModel(app) {

    val commond = Commond()
    val model = Model()
    val liveData = LiveData()
    val viewStyle = ViewStyle()

    inner class Commond {
        val bt1: () -> Unit = {}
    }

    inner class Model {

    }

    inner class LiveData {

    }

    inner class ViewStyle {

    }

}
