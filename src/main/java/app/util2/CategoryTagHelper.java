/*
 * Looks up a category id in two JSON lists of LiveCategory, one read through SpUtils under
 * RTC_ROOM_CATEGORY and one from MMKV under single_rtc_room_categories. Glide then loads the
 * matching category's background image into the label's background. When the id is empty, no
 * category matches or the match has no image, the label is left as it was.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.entity.LiveCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.common.MmkvStore;

import x.lib.utils.XJSONUtils;

/**
 * Styles a room's category label with its category's background image, from the categories the
 * launcher cached (voice rooms under "RTC_ROOM_CATEGORY", single rooms in MMKV).
 */
public class CategoryTagHelper {

    public static void setCategoryTag(Context context, TextView tagView, String categoryId) {
        if (tagView == null) {
            return;
        }
        LiveCategory category = findCategory(context, categoryId);
        String image = category == null ? null : category.getBackgroundImage();
        if (TextUtils.isEmpty(image)) {
            return;
        }
        // Only the success callback sets the background; a failed or cleared load leaves the
        // previous background in place.
        Glide.with(context).load(image).into(new CustomViewTarget<TextView, Drawable>(tagView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }

    public static void bindCategory(Context context, TextView tagView, String categoryId) {
        setCategoryTag(context, tagView, categoryId);
    }

    private static LiveCategory findCategory(Context context, String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        List<LiveCategory> categories = new ArrayList<>();
        // Voice room categories are added first, so when both lists hold the same id the voice
        // room entry is the one returned.
        addAll(categories, (String) SpUtils.get(context, "RTC_ROOM_CATEGORY", ""));
        addAll(categories, MmkvStore.getString("single_rtc_room_categories", ""));
        for (LiveCategory category : categories) {
            // Called on the requested id, so a stored category with a null id is skipped rather
            // than matched.
            if (categoryId.equals(category.getCategoryId())) {
                return category;
            }
        }
        return null;
    }

    private static void addAll(List<LiveCategory> into, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The TypeToken carries the element type, so the JSON is read as LiveCategory objects; a
        // null result adds nothing.
        @SuppressWarnings("unchecked")
        List<LiveCategory> list = (List<LiveCategory>) XJSONUtils.fromJson(json, new TypeToken<List<LiveCategory>>() {
        }.getType());
        if (list != null) {
            into.addAll(list);
        }
    }
}
