/*
 * Pages through a list of themes with one LargeThemeView per page, using the holder reuse of
 * ReusedPagerAdapter. Every page uses the same layout and the default type. Binding hands the view
 * its theme, its index and the current action listener.
 */
package com.free.caller.screen.call.flash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.free.caller.screen.call.flash.view.LargeThemeView;

import java.util.List;

public class ViewPagerThemeAdapter extends ReusedPagerAdapter<ViewPagerThemeAdapter.MyViewHolder> {

    public Context context;
    public List<ThemeBean> themes;

    public ViewPagerThemeAdapter(Context context, @NonNull List<ThemeBean> themes) {

        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getPageCount() {

        return themes.size();
    }

    @Override
    public MyViewHolder createHolder(ViewGroup container, int viewType) {

        // viewType is ignored, as only the default type is requested here.
        return inflateHolder(container);
    }

    public LargeThemeView.ActionListener actionListener;

    public static class MyViewHolder extends ReusedPagerAdapter.Holder {

        public LargeThemeView largeThemeView;

        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyViewHolder inflateHolder(ViewGroup container) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_theme_view_large, container, false);
        return new MyViewHolder(view);
    }

    @Override
    public void bindHolder(MyViewHolder holder, int position) {

        bindThemeHolder(holder, position);
    }

    public void bindThemeHolder(MyViewHolder holder, int position) {

        ThemeBean theme = themes.get(position);

        holder.largeThemeView.bindTheme(theme, position);
        // Set on every bind, so a listener set later reaches a page only when that page is bound
        // again.
        holder.largeThemeView.setActionListener(actionListener);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Treating every page as changed makes notifyDataSetChanged destroy and rebuild all live
        // pages, so their holders return to the pool and are rebound from the current list.
        return POSITION_NONE;
    }

    public void setActionListener(LargeThemeView.ActionListener actionListener) {

        this.actionListener = actionListener;
    }

}
