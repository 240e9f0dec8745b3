package com.free.caller.screen.call.flash.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.adapter.ViewPagerThemeAdapter;
import com.free.caller.screen.call.flash.bean.DataBean;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.free.caller.screen.call.flash.view.LargeThemeView;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen theme preview: a pager over the whole catalogue, opened at the theme tapped in the
 * grid. Only the selected page plays.
 */
public class ThemeActivity extends BaseActivity implements LargeThemeView.ActionListener {

    public ViewPager mViewPager;
    public ViewPagerThemeAdapter adapter;
    public DataBean themeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        mViewPager = findViewById(R.id.view_pager);

        // Parsed the same way as the grid, so CURRENT_ITEM_POS points at the same theme.
        themeData = DataBean.parseFromLocalJson();
        // Prepares allList, which the adapter and postSelected both read.
        themeData.disposalData(this);
        adapter = new ViewPagerThemeAdapter(this, themeData.allList);
        adapter.setActionListener(this);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                postSelected(position);
            }
        });
        // false jumps straight to the tapped theme without scrolling; ViewPager clamps a position
        // past the last page to the last page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("CURRENT_ITEM_POS", 0), false);
        // The first page gets no selection callback; posted so its page is attached and listening.
        mViewPager.post(() -> postSelected(mViewPager.getCurrentItem()));
    }

    public final void postSelected(int position) {
        // Skips a position beyond the list, e.g. position 0 of an empty catalogue.
        if (position < themeData.allList.size()) {
            // Sent on the event bus with the selected bean itself, not its index.
            EventBus.getDefault().post(new MsgBean("VIEW_PAGER_SELECTED", themeData.allList.get(position)));
        }
    }

    /**
     * The page has applied its theme; the confirm dialog has done its work.
     */
    @Override
    public void onApplyConfirmed(Dialog dialog) {
        // Only the dialog closes; this screen stays open.
        dialog.dismiss();
    }
}
