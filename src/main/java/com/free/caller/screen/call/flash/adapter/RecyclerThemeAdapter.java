/*
 * Lists themes as tiles with a permission row at adapter position 1, so list index 0 sits at
 * position 0 and index i above 0 at position i + 1. Each tile shows a preview, a hot badge, a name
 * and a button whose look and action depend on whether the theme is downloaded and whether
 * AppConfig names it as chosen. The refresh methods send integer payloads that the payload-aware
 * onBindViewHolder turns into partial rebinds. A preview click opens ThemeActivity, sometimes
 * after an interstitial, and a button click selects or downloads a theme.
 */
package com.free.caller.screen.call.flash.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.AdCallback;
import com.AdConstants;
import com.AppConfig;
import com.DisplayUtils;
import com.DownloadManager;
import com.DownloadTask;
import com.InterstitialPreloader;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.activity.ThemeActivity;
import com.free.caller.screen.call.flash.bean.DataBean;
import com.free.caller.screen.call.flash.bean.LocalThemeBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.free.caller.screen.call.flash.view.RequestNecessaryPermissionView;
import com.free.caller.screen.call.flash.view.ThemeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Theme list adapter
 */

public class RecyclerThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * firstTimeOpenApp and permissionMissing tell the listener which action was taken; the
     * permission row passes false and true.
     */
    public interface ThemeActionListener {
        void onThemeAction(boolean firstTimeOpenApp, boolean permissionMissing);
    }

    public Context context;
    /**
     * Used only to decide the hot badge; contains relies on ThemeBean equality.
     */
    public List<ThemeBean> hotThemes;
    /**
     * The adapter owns this list, so setData can clear and refill it without touching the caller's
     * list.
     */
    public List<ThemeBean> themes = new ArrayList<>();
    public ThemeActionListener listener;

    /**
     * Advanced by preview clicks that open a page directly and by interstitials being shown; see
     * the preview click handler.
     */
    public int clickCount = 0;
    /**
     * List index of the last clicked theme, passed on by openThemeActivity.
     */
    public int clickedPosition;

    public RecyclerThemeAdapter(Context context, DataBean bean) {

        this.context = context;
        this.hotThemes = bean.hotList;
        themes.addAll(bean.allList);
    }

    public void setListener(ThemeActionListener listener) {

        this.listener = listener;
    }

    public void setData(DataBean bean) {

        this.hotThemes = bean.hotList;
        this.themes.clear();
        themes.addAll(bean.allList);

        notifyDataSetChanged();
    }

    /**
     * Shifts the list index past the permission row, e.g. index 3 refreshes position 4. Payload 3
     * rebinds only the download text and button.
     */
    public void refreshTheme(ThemeBean theme) {

        int index = themes.indexOf(theme);
        if (index > 0) {
            index += 1;
        }
        notifyItemChanged(index, 3);
    }

    /**
     * Same index shift as refreshTheme; payload 1 only reloads the preview.
     */
    public void refreshThemeView(ThemeBean themeBean) {

        int index = themes.indexOf(themeBean);
        if (index > 0) {
            index += 1;
        }

        notifyItemChanged(index, 1);
    }

    /**
     * A full rebind of the permission row re-reads the permission state for its height.
     */
    public void refreshPermissionItem() {

        notifyItemChanged(1);
    }

    /**
     * Payload 2 rebinds the chosen look and the button on every theme row, which also rebuilds the
     * click handlers that captured the old chosen flag.
     */
    public void refreshAllChosen() {

        notifyItemRangeChanged(0, getItemCount(), 2);
    }

    /**
     * Payload 4 rebinds only the chosen look of each theme row; the permission row gets a full
     * bind.
     */
    public void refreshAllDownloads() {

        notifyItemRangeChanged(0, getItemCount(), 4);
    }

    @Override
    public int getItemCount() {

        // The extra row is the permission item.
        return themes.size() + 1;
    }

    private static final int TYPE_PERMISSION = 10;

    @Override
    public int getItemViewType(int position) {

        // Every other position gets the default type, which onCreateViewHolder turns into a theme
        // tile.
        if (position == 1) {
            return TYPE_PERMISSION;
        }
        else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_PERMISSION) {
            return new PermissionHolder(LayoutInflater.from(context).inflate(R.layout.layout_no_permission, parent, false));
        }
        else {
            return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_theme, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        if (position == 1) {
            // The row is collapsed to zero height rather than removed, so the position mapping of
            // theme tiles stays the same.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // collapse the permission item once all permissions are granted
            lp.height = RequestNecessaryPermissionView.hasAllPermissions(context) ?
                    0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onThemeAction(false, true);
                }
            });
        }
        else {

            NormalHolder normalHolder = (NormalHolder) holder;
            // Skips the permission row: position 0 stays index 0 and position 2 onward becomes
            // index 1 onward.
            if (position > 1) {
                position--;
            }

            // A copy that does not change is needed for capture in the click handler, because
            // position is reassigned above.
            int clickPosition = position;
            final ThemeBean theme = themes.get(position);

            normalHolder.ivHot.setVisibility(hotThemes.contains(theme) ? View.VISIBLE : View.GONE);

            // set the theme to the theme view
            normalHolder.themeView.setSimulateIndex(position);
            normalHolder.themeView.setThemeBean(theme);
            normalHolder.themeView.refresh();

            // bind the theme name
            int resId = context.getResources().getIdentifier(theme.folder, "string", context.getPackageName());
            // getIdentifier gives 0 when no string resource is named after the folder; the theme's
            // own name is shown then.
            String themeName = resId > 0 ? context.getString(resId) : theme.name;
            normalHolder.tvName.setText(themeName);

            // bind the chosen state
            bindChosenState(normalHolder, theme);
            // Both check whether the video file exists at bind time, so a finished download shows
            // only after a later rebind reaches this row.
            bindDownloadText(normalHolder, theme);
            bindDownloadButton(normalHolder, theme);

            // Trace of the counter: at 0 with an ad ready, the ad is shown and the count becomes
            // 1; the next two clicks open the page directly and reach 3; the click after that
            // tries for an ad again.
            normalHolder.themeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remember the clicked position
                    clickedPosition = clickPosition;
                    // an interstitial may be shown when the click count is a multiple of 3
                    if (clickCount % 3 == 0) {
                        if (InterstitialPreloader.getInstance().isReady(AdConstants.THEME_INTERSTITIAL)) {
                            // The adapter's context must be an Activity for this cast. The page
                            // opens only when the ad closes.
                            InterstitialPreloader.getInstance().show((Activity) context, AdConstants.THEME_INTERSTITIAL, new AdCallback() {
                                @Override
                                public void onAdShown() {
                                    clickCount++;
                                }

                                @Override
                                public void onAdClosed() {
                                    openThemeActivity();
                                }
                            });
                        }
                        else {
                            // The count is not advanced, so the next click checks for an ad again.
                            openThemeActivity();
                        }
                    }
                    else {
                        clickCount++;
                        openThemeActivity();
                    }
                }
            });
        }
    }

    /**
     * With no payload, or for the permission row, a full bind runs; otherwise each payload code
     * selects a partial rebind, applied in the order received.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        else {
            if (position == 1) {
                onBindViewHolder(holder, position);
            }
            else {
                NormalHolder normalHolder = (NormalHolder) holder;
                if (position > 1) {
                    position--;
                }

                ThemeBean theme = themes.get(position);
                // Each payload is unboxed as an int code; codes other than 1 to 4 do nothing.
                for (int payload : (List<Integer>) (List) payloads) {
                    if (payload == 1) {
                        // set the new theme
                        normalHolder.themeView.setThemeBean(theme);
                        normalHolder.themeView.refresh();
                    }
                    else if (payload == 2) {
                        // bind the new chosen button
                        bindChosenState(normalHolder, theme);
                        bindDownloadButton(normalHolder, theme);
                    }
                    else if (payload == 3) {
                        // bind download progress
                        bindDownloadText(normalHolder, theme);
                        bindDownloadButton(normalHolder, theme);
                    }
                    else if (payload == 4) {
                        // bind the chosen state only
                        bindChosenState(normalHolder, theme);
                    }
                }
            }
        }
    }

    /**
     * Must run after clickedPosition is set, since the extra carries that list index.
     */
    public final void openThemeActivity() {
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra("CURRENT_ITEM_POS", clickedPosition);
        context.startActivity(intent);
    }

    /**
     * Background and click action come from two flags fixed at bind time. Downloaded and chosen
     * shows the chosen background and ignores clicks. Downloaded but not chosen shows the finished
     * background and selects the theme on click. Not downloaded shows the downloading background
     * and starts the download.
     */
    public final void bindDownloadButton(@NonNull NormalHolder holder, final ThemeBean theme) {

        final boolean chosen = theme.folder.equals(AppConfig.getThemeName());
        // if it is local theme or remote theme has downloaded
        final boolean downloaded = theme instanceof LocalThemeBean || new File(theme.videoPath).exists();
        // the button background for the download and chosen state
        int res;
        if (downloaded) {
            if (chosen) {
                res = R.drawable.ic_button_chosen;
            }
            else {
                res = R.drawable.ic_button_download_finished;
            }
        }
        else {
            res = R.drawable.ic_button_downloading;
        }
        holder.tvDownload.setBackgroundResource(res);

        // button event
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloaded) {
                    if (!chosen) {
                        AppConfig.setThemeName(theme.folder);
                        // Rebinds every row with payload 2 so the previously chosen row loses its
                        // chosen look and every button handler gets fresh flags.
                        refreshAllChosen();
                        // enable call screen when all permissions are granted
                        if (RequestNecessaryPermissionView.hasAllPermissions(context)) {
                            AppConfig.setCallScreenEnabled(true);
                        }
                        // Logs the selection to the Umeng analytics agent with the folder as
                        // label.
                        MobclickAgent.onEvent(context, "select_theme", theme.folder);
                    }
                }
                else {
                    // This handler rebinds nothing itself, so text and button change only when a
                    // refresh reaches the row.
                    theme.downloadVideo();
                }
            }
        });
    }

    /**
     * With no task for the video URL the download label is shown. A known task shows its progress
     * as a whole percent capped at 99, e.g. 0.456 gives 45% and 1.0 gives 99%. A downloaded theme
     * shows no text.
     */
    public final void bindDownloadText(@NonNull NormalHolder holder, final ThemeBean theme) {

        final boolean downloaded = theme instanceof LocalThemeBean || new File(theme.videoPath).exists();
        // progress
        final String downloadText;
        if (!downloaded) {
            DownloadTask task = DownloadManager.Holder.instance.getTask(theme.getVideoUrl());
            downloadText = task == null ? context.getString(R.string.download) :
                    String.format(Locale.getDefault(), "%d%%", (int) Math.min(task.info.progress * 100f, 99f));
        }
        else {
            downloadText = "";
        }
        holder.tvDownload.setText(downloadText);
    }

    public final void bindChosenState(@NonNull NormalHolder holder, ThemeBean theme) {

        boolean chosen = theme.folder.equals(AppConfig.getThemeName());
        if (chosen) {
            holder.themeView.markChosen();
        }
        else {
            holder.themeView.clearChosen();
        }
    }

    public static class PermissionHolder extends RecyclerView.ViewHolder {

        public PermissionHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width is a fixed fraction of the first value from DisplayUtils.getScreenSize, set
            // once when the holder is made.
            itemView.getLayoutParams().width = (int) (0.49444443f * DisplayUtils.getScreenSize(itemView.getContext())[0]);
        }
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {

        public ThemeView themeView;

        public ImageView ivHot;

        public TextView tvName;

        public TextView tvDownload;

        public NormalHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            // The preview's width is a fixed fraction of the same screen value and its height a
            // fixed multiple of that width, so every tile keeps one aspect ratio.
            themeView.getLayoutParams().width = (int) (0.4722222f * DisplayUtils.getScreenSize(itemView.getContext())[0]);
            themeView.getLayoutParams().height = (int) (themeView.getLayoutParams().width * 1.7764705f);
        }
    }
}
