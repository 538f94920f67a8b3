/*
 * Shows the list of reverb effects and returns the effect the user picks. initViews reads the
 * current effect value from the "musicEffect" extra and creates the adapter; init then marks the
 * effect with that value and fills the list. Tapping a row sends that effect back as the "effect"
 * extra with RESULT_OK and closes the screen.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.effect.EffectConstants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.MusicEffectAdapter;
import com.dornera.app.entity.MusicEffectEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class MusicEffectActivity extends BaseActivity {


    @BindView(R.id.music_effect_recycler)
    public RecyclerView mRecyclerView;

    public XToolBar toolBar;
    public List<MusicEffectEntity> effects;
    public int selectedValue;
    public MusicEffectAdapter effectAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_effect);
        ButterKnife.bind(this);
        // initViews must run before init, because init reads selectedValue and uses the adapter
        // that initViews sets.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void init() {
        effects = EffectConstants.getEffectList();
        // Only the first effect whose value matches is marked, and the loop stops there. If
        // nothing matches, for example when the extra is absent and no effect has value 0, no row
        // is marked.
        for (int i = 0; i < effects.size(); i++) {
            if(selectedValue==effects.get(i).getValue()){
                effects.get(i).setSelcet(true);
                break;
            }
        }
        effectAdapter.setNewInstance(effects);

    }

    @Override
    public void initViews() {
        selectedValue = getIntent().getIntExtra("musicEffect", 0);
        toolBar = new XToolBar(this, R.id.music_toolbar);
        toolBar.setTitle(getString(R.string.reverb_sound_effect));
        effectAdapter = new MusicEffectAdapter(null);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(effectAdapter);
    }

    @Override
    public void initClicks() {
        effectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The chosen entry is cast to Serializable for the result intent, so
                // MusicEffectEntity has to be serializable for this to work.
                intent.putExtra("effect", (Serializable) effects.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips the clear when init never ran and effects was never set.
        if (effects != null) {
            effects.clear();
            effects = null;
        }
    }


}
