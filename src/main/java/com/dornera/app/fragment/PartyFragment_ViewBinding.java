/*
 * Binds the party fragment's toolbar, tab icons, rank icon and pager, and routes clicks on the
 * rank and search views to onViewClick through debouncing listeners. It keeps its own references
 * to the two clickable views because unbind needs them to remove the listeners, and the search
 * view has no field in the fragment. Unbind works only once.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartyFragment_ViewBinding implements Unbinder {
    public PartyFragment target;

    public View rankClickView;
    public View searchClickView;

    @UiThread
    public PartyFragment_ViewBinding(PartyFragment target, View source) {
        this.target = target;

        target.mPartyToolbar = Utils.findRequiredView(source, R.id.party_toolbar, "field 'mPartyToolbar'");
        target.mTabChat = Utils.findRequiredViewAsType(source, R.id.party_chat, "field 'mTabChat'", ImageView.class);
        target.mTabVoice = Utils.findRequiredViewAsType(source, R.id.party_voice, "field 'mTabVoice'", ImageView.class);
        // The same local view is reused for both clickable lookups, and each result is saved in
        // its own field before the variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.party_rank, "field 'mRankView' and method 'onViewClick'");
        target.mRankView = Utils.castView(view, R.id.party_rank, "field 'mRankView'", ImageView.class);
        rankClickView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not open the
        // rank dialog or the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.party_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.party_search, "method 'onViewClick'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyFragment target = this.target;
        // Throws on a second call, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPartyToolbar = null;
        target.mTabChat = null;
        target.mTabVoice = null;
        target.mRankView = null;
        target.mViewPager = null;

        // The listeners are removed from the views themselves so those views no longer call into
        // the fragment after unbinding.
        rankClickView.setOnClickListener(null);
        rankClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
