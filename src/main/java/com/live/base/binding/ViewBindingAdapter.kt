/*
 * Static data binding adapters that map custom layout attributes to image loading, background and
 * image resources, and click listeners; JvmStatic lets generated binding code call them without an
 * instance.
 */
package com.live.base.binding

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util2.ImageLoader
import com.wangcheng.olive.R
import x.lib.utils.XStringUtils

class ViewBindingAdapter {

    companion object {

        @JvmStatic
        @BindingAdapter(value = ["android:iv_url"])
        fun ivUrl(iv: ImageView, url: String?) {
            if (url == null) {
                return
            }

            // Null and empty URLs leave the current image unchanged rather than clearing it.
            if (!XStringUtils.isEmpty(url)) {
                ImageLoader.loadAuto(url, iv, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher))
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["android:backgroundResource"])
        fun backgroundResource(iv: View, resID: Int) {
            // Zero is never a valid resource id, so it means keep the current background.
            if (resID != 0) {
                iv.setBackgroundResource(resID)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["android:bind_onClick"])
        fun setViewOnClick(v: View, listener: View.OnClickListener?) {
            v.setOnClickListener(listener)
        }

        /**
         * Data binding picks among these bind_onClick overloads by the bound expression's type.
         */
        @JvmStatic
        @BindingAdapter(value = ["android:bind_onClick"])
        fun setViewOnClick(v: View, click: (() -> Unit)?) {
            // Even a null click installs a listener, so the view stays clickable but does nothing,
            // whereas the other overloads clear the listener on null.
            v.setOnClickListener {
                click?.invoke()

            }
        }

        @JvmStatic
        @BindingAdapter(value = ["android:bind_onClick"])
        fun setViewOnClick(v: View, click: ((View) -> Unit)?) {
            v.setOnClickListener(click?.let { View.OnClickListener(it) })
        }

        @JvmStatic
        @BindingAdapter(value = ["android:src"])
        fun src(iv: ImageView, resID: Int) {
            // Skips zero for the same reason as backgroundResource.
            if (resID != 0) {
                iv.setImageResource(resID)
            }
        }
    }

}
