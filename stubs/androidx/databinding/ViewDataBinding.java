// Stand-in for the data-binding runtime (androidx.databinding.ViewDataBinding), which the registry
// does not serve. Base of the generated binding classes: finds the bound views of an inflated layout
// (by their "layout/..._N" / "binding_N" tags and by id), watches the LiveData the expressions read
// (through the lifecycle owner) and re-runs executeBindings on the main thread when something
// changed.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding implements Observable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LiveDataListener[] mLiveDataListeners;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = () -> {
        mPendingRebind = false;
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveDataListeners = new LiveDataListener[localFieldCount];
    }

    /** Included layouts of a binding layout (none of the app's binding layouts include any). */
    public static class IncludedLayouts {
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData read by the expressions is observed while this owner is active. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : mLiveDataListeners) {
            if (listener != null) {
                listener.observe(lifecycleOwner);
            }
        }
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (!mPendingRebind) {
            mPendingRebind = true;
            MAIN.post(mRebindRunnable);
        }
    }

    /** Stops observing; the binding does nothing more afterwards. */
    public void unbind() {
        for (int i = 0; i < mLiveDataListeners.length; i++) {
            if (mLiveDataListeners[i] != null) {
                mLiveDataListeners[i].remove();
                mLiveDataListeners[i] = null;
            }
        }
        MAIN.removeCallbacks(mRebindRunnable);
        mPendingRebind = false;
    }

    /** Points slot localFieldId at this LiveData (null: nothing); true when the slot changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveDataListener current = mLiveDataListeners[localFieldId];
        if (current != null) {
            if (current.mLiveData == observable) {
                return false;
            }
            current.remove();
            mLiveDataListeners[localFieldId] = null;
        }
        if (observable == null) {
            return false;
        }
        LiveDataListener listener = new LiveDataListener(localFieldId, observable);
        mLiveDataListeners[localFieldId] = listener;
        listener.observe(mLifecycleOwner);
        return true;
    }

    protected void setRootTag(View view) {
        // The binding of a root view is not looked up again here, so nothing needs to be kept on it.
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * The bound views of an inflated binding layout: index N holds the root when it is tagged
     * "layout/name_N", a view tagged "binding_N", or a view whose id viewsWithIds maps to N.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = parseIndex(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                index = parseIndex(text.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Watches one LiveData slot and reports its changes through onFieldChange. */
    private class LiveDataListener implements Observer<Object> {
        private final int mLocalFieldId;
        @SuppressWarnings("rawtypes")
        private final LiveData mLiveData;

        LiveDataListener(int localFieldId, LiveData<?> liveData) {
            mLocalFieldId = localFieldId;
            mLiveData = liveData;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            mLiveData.removeObserver(this);
            if (owner != null) {
                mLiveData.observe(owner, this);
            }
        }

        @SuppressWarnings("unchecked")
        void remove() {
            mLiveData.removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(mLocalFieldId, mLiveData, 0)) {
                requestRebind();
            }
        }
    }
}
