package com.dornera.app.jobs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornera.app.StartApp;
import com.dornera.app.audio.RtcRoomActivity;
import com.wangcheng.olive.R;

/** Steps the room game jobs share: the room menu, waiting for texts. */
final class RoomGameTaps {

    private RoomGameTaps() {
    }

    /** Opens the room's bottom menu and taps its item with the text. */
    static void menu(RtcRoomActivity screen, int textId) throws InterruptedException {
        JobTaps.pause();
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(textId));
    }

    /** Waits until the view shows a text containing the part (on any page of its pagers). */
    static void waitText(View view, String part) {
        StartApp.waitFor(() -> shows(view, part));
    }

    static boolean shows(View view, String part) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(part)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the room's chat shows a line containing the part. */
    static void waitChat(RtcRoomActivity screen, String part) {
        waitText(screen.mChatRecycler, part);
    }
}
