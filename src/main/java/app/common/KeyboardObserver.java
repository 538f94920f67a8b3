/*
 * Infers soft-keyboard show and hide from changes in the window's visible height, checked on every
 * global layout of the decor view. The layout callback reads the listener field each time, so the
 * listener can be set after construction.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {

    public View decorView;
    public KeyboardListener listener;
    /**
     * Visible height at the last accepted change. A value of 0 means no baseline has been recorded
     * yet.
     */
    public int lastVisibleHeight;

    public KeyboardObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int nowVisibleHeight = rect.height();
                // The first layout only records the baseline and reports nothing.
                if (lastVisibleHeight == 0){
                    lastVisibleHeight = nowVisibleHeight;
                    return;
                }
                if (lastVisibleHeight == nowVisibleHeight){
                    return;
                }

                // Only changes of more than 200 pixels count. A drop from 1800 to 1000 reports a
                // show of 800 and makes 1000 the baseline. A 150-pixel drop changes neither the
                // listener nor the baseline.
                if (lastVisibleHeight - nowVisibleHeight > 200){

                    if (listener != null){
                        listener.keyBoardShow(lastVisibleHeight - nowVisibleHeight);
                    }
                    lastVisibleHeight = nowVisibleHeight;
                    return;
                }
                if (nowVisibleHeight - lastVisibleHeight > 200) {
                    if (listener != null){
                        listener.keyBoardHide(nowVisibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = nowVisibleHeight;
                }
            }
        });
    }

    /**
     * No reference to the observer is kept here; the layout listener registered in the constructor
     * keeps it reachable through the view tree.
     */
    public static void attach(Activity activity, KeyboardListener listener){
        new KeyboardObserver(activity).setListener(listener);
    }

    public final void setListener(KeyboardListener listener){
        this.listener = listener;
    }

    public interface KeyboardListener{
        void keyBoardShow(int keyboardHeight);
        void keyBoardHide(int keyboardHeight);
    }
}
