/*
 * Shows visitors grouped by day. Each outer item is a list of visitors, shown as a date header
 * above a nested vertical list built by VisitChidAdapter. The header compares the first visitor's
 * hisDate with today and yesterday, both computed as yyyyMMdd keys in the constructor. Tapping a
 * child row opens that user's page, but only when the host context is a VisitorActivity. Tapping a
 * status pill goes to ChildClickListener, which is read at click time and so can be set after
 * binding.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.VisitorActivity;
import com.dornera.app.entity.VisitorEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;

public class VisitorAdapter extends BaseQuickAdapter<List<VisitorEntity>, BaseViewHolder> {

    public int visitType;
    public String todayDate;
    private String yesterdayDate;
    public Context hostContext;
    public ChildClickListener childClickListener;

    public VisitorAdapter(int visitType, Context hostContext) {
        super(R.layout.item_visitor);
        this.visitType = visitType;
        this.hostContext = hostContext;
        // Both date keys are computed once here and are not refreshed on later binds.
        todayDate = XDateUtils.formatMillisToDate(System.currentTimeMillis(), ("yyyyMMdd"));
        // Yesterday is now minus 86,400,000 ms (24 × 60 × 60 × 1000), formatted like today so it
        // compares directly with hisDate.
        yesterdayDate = XDateUtils.formatMillisToDate(System.currentTimeMillis() - 24L * 60 * 60 * 1000, ("yyyyMMdd"));
    }

    @Override
    public void convert(BaseViewHolder holder, List<VisitorEntity> item) {
        RecyclerView childRecy = holder.getView(x.lib.R.id.recycler_view);
        childRecy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A new child adapter is built on every bind, with this adapter's visitType passed down.
        VisitChidAdapter visitChidAdapter = new VisitChidAdapter(visitType);
        childRecy.setAdapter(visitChidAdapter);
        visitChidAdapter.setNewInstance(item);

        // Registering ll_status sends taps on the pill to the child-click listener instead of the
        // row-click listener.
        visitChidAdapter.addChildClickViewIds(R.id.ll_status);
        visitChidAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // With no listener set, pill taps do nothing. The visitor is read from the child
                // adapter's data, so the position is within that day's group.
                if (childClickListener != null) {
                    VisitorEntity data = (VisitorEntity) adapter.getData().get(position);
                    childClickListener.onChildClick(position, data, visitChidAdapter);
                }
            }
        });

        visitChidAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VisitorEntity data = (VisitorEntity) adapter.getData().get(position);
                // With any other host context, or none, row taps are ignored.
                if (hostContext != null && hostContext instanceof VisitorActivity) {
                    UserActivity.launchUserActivity(hostContext, data.getUserId());
                }
            }
        });

        // group header: today, yesterday or the date as yyyy.MM.dd
        TextView date = holder.getView(R.id.item_visitor_title);
        // A null or empty group leaves the header text untouched, and so does a hisDate that is
        // not exactly 8 characters long.
        if (item != null && item.size() != 0) {
            String hisDate = item.get(0).getHisDate();
            if (hisDate.length() == 8) {
                if (todayDate.equals(hisDate)) {
                    date.setText(ResourceUtils.getString(x.lib.R.string.today));
                } else {
                    if (yesterdayDate.equals(hisDate)) {
                        date.setText(ResourceUtils.getString(x.lib.R.string.yesterday));
                    } else {
                        // The key is cut at 4 and 6, so 12345678 becomes 1234.56.78.
                        String format = hisDate.substring(0, 4) + "." + hisDate.substring(4, 6) + "." + hisDate.substring(6);
                        date.setText(format);
                    }
                }
            }
        }
    }

    /**
     * The listener can be replaced at any time, because each pill tap reads it when the tap
     * happens.
     */
    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public interface ChildClickListener {
        void onChildClick(int pos, VisitorEntity bean, VisitChidAdapter adapter);
    }
}
