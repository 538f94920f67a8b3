/*
 * Shows a private chat with one user as a transparent, non-dimming dialog anchored to the bottom
 * of the screen. newInstance stores the target user id in the arguments bundle. initData reads
 * that id, embeds a RongChatFragment for the conversation in chat_container, and asks the view
 * model to load the user's profile. initView closes the dialog whenever the view model's dismiss
 * value changes.
 */
package com.dornera.app.fragment.chat

import android.graphics.Color
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.util2.ScreenUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dornera.app.databinding.DialogRoomChatBinding
import com.dornera.app.fragment.RongChatFragment
import com.dornera.app.fragment.chat.model.RoomChatModel
import com.dornera.app.mvvm.base.BaseMvvmDialogFragment
import com.wangcheng.olive.R
import io.rong.imlib.model.Conversation

class RoomChatDialogFragment : BaseMvvmDialogFragment<DialogRoomChatBinding, RoomChatModel>() {

    lateinit var targetId: String

    companion object {
        fun newInstance(targetId: String): RoomChatDialogFragment {
            val arguments = Bundle()
            val fragment = RoomChatDialogFragment()
            arguments.putString("targetId", targetId)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayout(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_room_chat
    }

    override fun getVariableId(): Int {
        return 1
    }

    private fun initChatFragment() {
        val chatFragment = RongChatFragment()
        chatFragment.initConversation(targetId, Conversation.ConversationType.PRIVATE, null)
        val chatFragmentManager: FragmentManager = childFragmentManager
        val chatFragmentTransaction: FragmentTransaction = chatFragmentManager.beginTransaction()
        // replace rather than add, so running this again swaps out any chat fragment already in
        // the container instead of stacking a second one.
        chatFragmentTransaction.replace(R.id.chat_container, chatFragment)
        chatFragmentTransaction.commit()
    }

    override fun initData() {
        super.initData()
        // This must run before initChatFragment, which reads the lateinit field; a missing
        // argument falls back to an empty string so the field is always set.
        targetId = arguments?.getString("targetId") ?: ""

        initChatFragment()
        viewModel?.model?.getProfile(targetId)
    }

    override fun initView(view: View) {
        super.initView(view)
        // dismissAllowingStateLoss still closes the dialog if the value changes after the host has
        // saved its state, where plain dismiss would throw.
        viewModel?.dismiss?.observe(this) {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Sizes the window to the full display metrics and lets outside taps cancel it; onStart sets
     * the window size again.
     */
    override fun initWindow() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val params = dialog!!.window!!.attributes
        params.width = dm.widthPixels
        params.height = dm.heightPixels
        params.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setDimAmount(0f)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window: Window = dialog!!.window!!
        val windowParams: WindowManager.LayoutParams = window.attributes
        // ADJUST_PAN shifts the window to keep the focused input visible instead of resizing it,
        // and STATE_VISIBLE asks for the keyboard when the dialog takes focus.
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Full screen width, 4/7 of the screen height
        if (dialog != null && dialog!!.window != null) {
            val width = ScreenUtil.getScreenWidth()
            // The division happens first in integer math, so a 1000 px screen gives 1000 / 7 =
            // 142, then 142 * 4 = 568 rather than 571.
            val height = ScreenUtil.getScreenHeight() / 7 * 4
            dialog!!.window!!.setLayout(width, height)
        }
    }
}
