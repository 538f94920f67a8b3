/*
 * Shows visitor footprint history as day groups. Each outer row holds one list of rooms, with a
 * date heading above its own nested RecyclerView. Tapping a nested room calls getRoomInfo only
 * when the context passed in is a VisitorActivity. todayDate is captured once at construction, so
 * a list kept open past midnight still compares against the earlier day.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.activity.VisitorActivity;
import com.dornera.app.entity.MyRoomEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;

public class RoomFootAdapter extends BaseQuickAdapter<List<MyRoomEntity>, BaseViewHolder> {

    public Context context;
    public String todayDate;
    public RoomFootAdapter(Context activity) {
        super(R.layout.item_visitor);
        this.context = activity;
        //当前日期
        todayDate = XDateUtils.formatMillisToDate(System.currentTimeMillis(), "yyyyMMdd");
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, List<MyRoomEntity> roomVisitorEntities) {
        TextView textView = holder.getView(R.id.item_visitor_title);

        RecyclerView recyclerView = holder.getView(x.lib.R.id.recycler_view);

        // Every bind creates a new layout manager and child adapter, so nested rows are rebuilt
        // rather than reused when an outer row is recycled.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        RoomFootChildAdapter roomFootAdapter = new RoomFootChildAdapter();
        recyclerView.setAdapter(roomFootAdapter);
        roomFootAdapter.setNewInstance(roomVisitorEntities);

        roomFootAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyRoomEntity roomVisitorEntity = (MyRoomEntity) adapter.getData().get(position);
                // Rooms with an empty room id are ignored, so only entries that can be opened
                // trigger getRoomInfo.
                if (!TextUtils.isEmpty(roomVisitorEntity.getRoomId())) {
                    if (context instanceof VisitorActivity) {
                        if (context != null) {
                            ((VisitorActivity)context).getRoomInfo(roomVisitorEntity.getRoomId(), null, false);
                        }
                    }
                }
            }
        });

        // A null or empty group returns early and leaves the heading text as the recycled view
        // last had it.
        if (roomVisitorEntities == null || roomVisitorEntities.size() == 0){
            return;
        }
        // Only the first entry's date is read. Every path breaks after one iteration, and a date
        // string whose length is not 8 leaves the heading untouched.
        for (MyRoomEntity roomVisitorEntity : roomVisitorEntities) {
            //返回格式 2010 0312
            String dateStr = roomVisitorEntity.getDateInt();
            if (dateStr.length() != 8) {
                break;
            }
            // The check for yesterday compares the strings as integers that differ by 1. On the
            // first day of a month, the previous day does not differ by 1, so it is shown as a
            // full dotted date instead.
            if (todayDate.equals(dateStr)) {
                //为相同日期，显示 今天
                textView.setText(ResourceUtils.getString(x.lib.R.string.today));
            } else if (Integer.valueOf(todayDate).intValue() == Integer.valueOf(dateStr).intValue() + 1) {
                //我们日期整型+1，就是第二天了，即显示昨天
                textView.setText(ResourceUtils.getString(x.lib.R.string.yesterday));
            } else {
                //显示年月日，这种的返回格式，就是不同月份里面  2010 03 12
                textView.setText(dateStr.substring(0,4) + "." + dateStr.substring(4,6) + "." + dateStr.substring(6));
            }
            break;
        }

    }
}
