/*
 * Base PagerAdapter that reuses page views through holders instead of inflating one per page.
 * instantiateItem takes an idle holder of the type from getHolderType or asks the subclass for a
 * new one, records position and type, lets bindHolder fill it and adds its view. destroyItem
 * removes the view and returns its holder to the pool for its type, finding it again through a
 * view tag.
 */
package com.free.caller.screen.call.flash.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.free.caller.screen.call.flash.R;

import java.util.LinkedList;

/**
 * The viewPager adapter implementation with reused items
 */

public abstract class ReusedPagerAdapter<VH extends ReusedPagerAdapter.Holder> extends PagerAdapter {

    public static abstract class Holder {

        public View itemView;

        /**
         * Rewritten by instantiateItem on every reuse, so they describe the page currently bound.
         */
        public int position;
        public int viewType;

        public Holder(View itemView) {

            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public static final int DEFAULT_HOLDER_TYPE = 0;

    public abstract int getPageCount();

    /**
     * Takes no position, so all pages share one type unless a subclass overrides this.
     */
    public int getHolderType() {

        return DEFAULT_HOLDER_TYPE;
    }

    public abstract VH createHolder(ViewGroup container, int viewType);

    public abstract void bindHolder(VH holder, int position);

    /**
     * Idle holders by type; each list is made when its type is first recycled.
     */
    public SparseArray<LinkedList<VH>> holdersByType = new SparseArray<>(1);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        View view = (View) object;
        container.removeView(view);

        // Works only for views this adapter returned, since the tag is set when instantiateItem
        // creates the holder.
        final VH holder = (VH) view.getTag(R.id.pager_holder_id);
        final int type = holder.viewType;

        // recycle view holder
        LinkedList<VH> typedReusedHolders = holdersByType.get(type);
        if (typedReusedHolders == null) {
            typedReusedHolders = new LinkedList<>();
            holdersByType.append(type, typedReusedHolders);
        }
        // push adds at the front and instantiateItem takes from the back, so the holder idle
        // longest is reused first.
        typedReusedHolders.push(holder);
    }

    @Override
    public int getCount() {

        return getPageCount();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        int type = getHolderType();

        LinkedList<VH> typedReusedHolders = holdersByType.get(type);

        // No pool for this type and an empty pool both lead to a new holder.
        VH holder = typedReusedHolders == null ? null : typedReusedHolders.pollLast();

        if (holder == null) {
            holder = createHolder(container, type);
            holder.itemView.setTag(R.id.pager_holder_id, holder);
        }
        holder.position = position;
        holder.viewType = type;

        bindHolder(holder, position);

        container.addView(holder.itemView);

        return holder.itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // Identity works because instantiateItem returns the holder's view as the page object.
        return view == object;
    }
}
