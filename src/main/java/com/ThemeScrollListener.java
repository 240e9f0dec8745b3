package com;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.free.caller.screen.call.flash.activity.MainActivity;

/**
 * When the theme grid stops scrolling, lets the staggered grid re-balance its two columns, so rows
 * of different heights leave no gaps.
 */
public class ThemeScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public ThemeScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only once at rest, so the re-layout runs once per scroll; mRvTheme must use a
        // StaggeredGridLayoutManager, or the cast throws.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ((StaggeredGridLayoutManager) activity.mRvTheme.getLayoutManager()).invalidateSpanAssignments();
        }
    }
}
