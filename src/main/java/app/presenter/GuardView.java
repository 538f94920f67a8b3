/*
 * View callbacks that deliver a list of guard entries, or signal that there are none.
 */
package app.presenter;

import com.dornera.app.entity.GuardEntity;

import java.util.List;

import x.lib.base.mvp.BaseView;

public interface GuardView extends BaseView {
    void showGuards(List<GuardEntity> guardEntities);
    void onGuardsEmpty();
}
