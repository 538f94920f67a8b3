/*
 * Lottie animation view that replaces text layers and image assets at runtime. init() sets
 * center-crop scaling and a font delegate. setTextDelegate() maps each layer key straight to a
 * string. setImageDelegate() loads each value as an 80x80 circle-cropped bitmap on an IO thread,
 * then on the main thread installs a delegate that returns bitmap i for the asset whose id equals
 * keys[i]. Both setters need non-null parallel arrays of equal length and do nothing otherwise.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.TextDelegate;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dornera.app.widget.animation.LottieAnimation;

import java.util.concurrent.ExecutionException;

import app.config.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LottieView extends LottieAnimation {

    public LottieView(Context context) {
        this(context, null);
    }

    public LottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                // Only the YouSheBiaoTiHei family gets null from the delegate. Every other family
                // in the composition is drawn with the default bold typeface.
                if (fontFamily.equals("YouSheBiaoTiHei")) {
                    return null;
                }
                return Typeface.DEFAULT_BOLD;
            }
        });
    }

    /**
     * Replaces the CENTER_CROP set in init() with MATRIX, then scales the composition to 0.48.
     */
    public void setScale() {
        setScaleType(ImageView.ScaleType.MATRIX);
        setScale(0.48f);
    }

    public void setTextDelegate(String[] keys, String[] values) {
        // Null or mismatched arrays change nothing and keep any earlier delegate. For example, two
        // keys with three values are ignored.
        if (keys!=null && values!=null && keys.length == values.length){
            TextDelegate textDelegate = new TextDelegate(this);
            // Each keys[i] is shown as values[i]. A repeated key ends with the value given last,
            // because a later setText for the same key replaces the earlier one.
            for (int i=0; i<keys.length; i++){
                textDelegate.setText(keys[i], values[i]);
            }
            setTextDelegate(textDelegate);
        }
    }

    public void setImageDelegate(final String[] keys, final String[] values) {
        if (keys==null || values==null || keys.length!=values.length){
            return;
        }
        // load the images as circular bitmaps off the main thread, then serve them by asset key
        Observable.create(new ObservableOnSubscribe<Bitmap[]>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap[]> emitter) throws Exception {
                // One slot per value, in the same order as keys, so index i links a key to its
                // bitmap.
                Bitmap[] bitmaps = new Bitmap[values.length];
                for (int i=0; i<values.length; i++){
                    try {
                        // get() blocks until the load finishes, which is why this work is
                        // subscribed on the IO scheduler rather than the main thread.
                        bitmaps[i] = GlideUtils.withView(LottieView.this).asBitmap()
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .load(values[i])
                                .into(80, 80)
                                .get();
                    } catch (ExecutionException | InterruptedException e){
                        // A failed load leaves only its own slot null; the later images still load.
                        e.printStackTrace();
                    }
                }
                // Emits one array after every load has been tried. Slots whose load failed stay
                // null.
                emitter.onNext(bitmaps);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Runs on the main thread because of observeOn, so installing the delegate
                    // touches the view from the UI thread.
                    @Override
                    public void onNext(final Bitmap[] bitmaps) {
                        ImageAssetDelegate delegate = new ImageAssetDelegate() {

                            @Nullable
                            @Override
                            public Bitmap fetchBitmap(LottieImageAsset asset) {
                                // The asset whose getId() equals keys[i] gets bitmap i. An asset with
                                // no matching key gets null.
                                for (int i=0; i<keys.length; i++){
                                    // Matching is by exact asset id against each key in order. The
                                    // first equal key wins if keys repeat.
                                    if (asset.getId().equals(keys[i])){
                                        return bitmaps[i];
                                    }
                                }
                                return null;
                            }
                        };
                        // Each call replaces the earlier delegate. If two calls overlap, the one
                        // whose loads finish last takes effect.
                        setImageAssetDelegate(delegate);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
