/*
 * Handles a send tap in the wish dialog opened from the user menu. It opens the room's gift dialog
 * for the menu's target, reusing the menu's seat and anonymity settings.
 */
package com.dornera.app.audio;

import com.dornera.app.entity.WishEntity;
import com.dornera.app.widget.dialog.TodayWishDialog;

class WishSendListener implements TodayWishDialog.onSendClickListener {

    private final RtcUserMenuDialog menu;

    public WishSendListener(RtcUserMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onSendClickListener(WishEntity entity) {
        // The chosen wish's gift id is used only while the menu's wish list is non-empty;
        // otherwise null is passed.
        menu.roomActivity.showGiftDialog(menu.user.getUserId(),
                menu.anonymous ? null : menu.user.getUserName(),
                menu.anonymous ? null : menu.user.getUserAvatar(),
                menu.seatIndex, this.menu.roomActivity.audioUserDialog.getWishInfo() != null && this.menu.roomActivity.audioUserDialog.getWishInfo().size() != 0 ? entity.getGiftId() : null, false);
    }
}
