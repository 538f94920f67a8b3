/*
 * Base class for ViewPager adapters whose page key is the page view itself. instantiateItem builds
 * a view through the abstract createItemView, adds it to the container and returns it.
 * isViewFromObject then compares by identity, and destroyItem removes that same view. Subclasses
 * must still provide getCount.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {

    public Context context;

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //通过PagerAdapter ViewPager 实例化的view，在不适使用时就移除
        container.removeView((View) object);
    }

    /**
     * createItemView must return a view that has no parent, because it is added to the container
     * here.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, position);
        //将上面创建的view 添加到 ViewPager 中
        container.addView(view);
        return view;
    }

    /**
     * Called once for each page that the ViewPager instantiates. Pages are not cached, so a page
     * that is destroyed and shown again is built anew.
     */
    public abstract View createItemView(ViewGroup parent, int position);
}
