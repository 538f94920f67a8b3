package navigator;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.Arrays;
import java.util.List;

/**
 * The tabs of a MagicIndicator: one text tab per title, the selected one in its own size and
 * colour, over a rounded line. A tap on a tab calls onTabClicked; screens override getTitleView or
 * getIndicator where they draw their own.
 */
public abstract class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private final Context mContext;
    private final List<?> mTitles;

    private int mNormalTextSize = 14;
    private int mSelectedTextSize = 16;
    private int mNormalColorRes = x.lib.R.color.txt_999;
    private int mSelectedColorRes = x.lib.R.color.txt_333;
    private int mIndicatorWidth = 12;
    private int mIndicatorHeight = 4;
    private int mIndicatorRadius = 4;
    private Integer[] mIndicatorColors = {0xff5d26ff};

    public TabNavigatorAdapter(Context context, String[] titles) {
        this(context, titles == null ? null : Arrays.asList(titles));
    }

    /**
     * @param titles the tabs; each shows as its toString()
     */
    public TabNavigatorAdapter(Context context, List<?> titles) {
        this.mContext = context;
        this.mTitles = titles;
    }

    public abstract void onTabClicked(int index);

    /**
     * Text sizes in sp of the other tabs and of the selected one.
     */
    public void setTextSize(int normalSp, int selectedSp) {
        mNormalTextSize = normalSp;
        mSelectedTextSize = selectedSp;
    }

    /**
     * Colour resources of the other tabs' text and of the selected one's.
     */
    public void setColors(int normalColorRes, int selectedColorRes) {
        mNormalColorRes = normalColorRes;
        mSelectedColorRes = selectedColorRes;
    }

    /**
     * Line under the selected tab, in dp; a width or height of 0 draws none.
     */
    public void setIndicatorSize(int widthDp, int heightDp, int radiusDp) {
        mIndicatorWidth = widthDp;
        mIndicatorHeight = heightDp;
        mIndicatorRadius = radiusDp;
    }

    /**
     * Colours (ARGB) of the line: one colour, or a gradient from the first to the last.
     */
    public void setIndicatorColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        Integer[] boxed = new Integer[colors.length];
        for (int i = 0; i < colors.length; i++) {
            boxed[i] = colors[i];
        }
        mIndicatorColors = boxed;
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        final TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(String.valueOf(mTitles.get(index)));
        int padding = dp(context, 10);
        textView.setPadding(padding, 0, padding, 0);
        titleView.setContentView(textView);
        setTitleState(textView, false);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int selectedIndex, int totalCount) {
                setTitleState(textView, true);
            }

            @Override
            public void onDeselected(int deselectedIndex, int totalCount) {
                setTitleState(textView, false);
            }

            @Override
            public void onLeave(int leaveIndex, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int enterIndex, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (mIndicatorWidth <= 0 || mIndicatorHeight <= 0) {
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(dp(context, mIndicatorWidth));
        indicator.setLineHeight(dp(context, mIndicatorHeight));
        indicator.setRoundRadius(dp(context, mIndicatorRadius));
        indicator.setColors(mIndicatorColors);
        return indicator;
    }

    private void setTitleState(TextView textView, boolean selected) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectedTextSize : mNormalTextSize);
        textView.setTextColor(ContextCompat.getColor(mContext, selected ? mSelectedColorRes : mNormalColorRes));
    }

    private static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
