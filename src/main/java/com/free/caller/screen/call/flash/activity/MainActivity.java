/*
 * Main screen: a two-column staggered grid of themes, a side drawer, a banner ad and a permission
 * dialog. On the first launch, onCreate records the launch, sets the call-screen setting from the
 * current permissions and shows the permission dialog or promo through onThemeAction. It then
 * builds the grid from locally stored theme data. While registered, EventBus messages drive the
 * grid: download progress and completion refresh single themes, and a newer main JSON replaces the
 * whole data set. onDestroy cancels network calls and pauses downloads; onResume re-reads
 * permission and selection state.
 */
package com.free.caller.screen.call.flash.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.ActivityStyler;
import com.AdConstants;
import com.AdUnit;
import com.AppConfig;
import com.AppDialog;
import com.BannerAdLoader;
import com.DisplayUtils;
import com.DownloadInfo;
import com.DownloadManager;
import com.DownloadTask;
import com.MainDrawerListener;
import com.NetworkManager;
import com.StringUtils;
import com.ThemeScrollListener;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.adapter.RecyclerThemeAdapter;
import com.free.caller.screen.call.flash.bean.DataBean;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.free.caller.screen.call.flash.global.MyApp;
import com.free.caller.screen.call.flash.service.PhoneStateService;
import com.free.caller.screen.call.flash.view.DrawerNavView;
import com.free.caller.screen.call.flash.view.GridDividerItemDecoration;
import com.free.caller.screen.call.flash.view.RequestNecessaryPermissionView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RecyclerThemeAdapter.ThemeActionListener, RequestNecessaryPermissionView.PermissionListener {

    public DrawerLayout mDrawerLayout;
    public DrawerNavView mDrawerNav;
    public RecyclerView mRvTheme;

    public RecyclerThemeAdapter themeAdapter;

    public static List<Class> themeActivities = Collections.singletonList(ThemeActivity.class);

    public DataBean themeData;

    public static List<AdUnit> adUnits = Collections.singletonList(AdConstants.mainUnit);

    @Override
    public void onThemeAction(boolean firstTimeOpenApp, boolean permissionMissing) {

        // The dialog and its view are built only once and reused by later calls and by the drawer;
        // only the dismiss listener is replaced on each call.
        if (permissionDialog == null) {
            permissionView = (RequestNecessaryPermissionView) View.inflate(this,
                    R.layout.layout_request_necessary_permission_view,
                    null);
            AppDialog.Builder builder = new AppDialog.Builder(this);
            builder.customView(permissionView, false);
            builder.cancelable = false;
            AppDialog dialog = new AppDialog(builder);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            permissionView.setDialog(dialog);

            permissionDialog = dialog;

            // The grant listener is attached to the view the dialog returns; a null result leaves
            // it without one.
            permissionView = (RequestNecessaryPermissionView) permissionDialog.getCustomView();
            if (permissionView != null) permissionView.setOnPermissionGrantedListener(this);
        }

        // With permissions missing on the first launch, the promo waits until the permission
        // dialog is dismissed. For example, flags (true, true) show the dialog now and the promo
        // after it, (true, false) shows the promo at once, and (false, false) shows nothing.
        permissionDialog.setOnDismissListener(dialog -> {
            if (firstTimeOpenApp && permissionMissing) AppConfig.showPromoDialog(this);
        });
        if (permissionMissing) {
            permissionDialog.show();
        } else if (firstTimeOpenApp) {
            AppConfig.showPromoDialog(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ActivityStyler.style(this);
        ButterKnife.bind(this);

        if (AppConfig.isCallScreenEnabled()) {
            PhoneStateService.start(this);
        }

        boolean permissionMissing = false;
        // The default of true makes the first launch read true; the flag is stored as false at
        // once, so only that launch runs this branch.
        boolean firstTimeOpenApp = AppConfig.prefs.getBoolean("firstTimeOpenApp", true);
        if (firstTimeOpenApp) {
            AppConfig.prefs.edit().putBoolean("firstTimeOpenApp", false).apply();
            // On the first launch the call-screen setting follows the permissions: it is enabled
            // only when all of them are held.
            boolean hasPermission = RequestNecessaryPermissionView.hasAllPermissions(this);
            if (!hasPermission) {
                AppConfig.setCallScreenEnabled(false);
                permissionMissing = true;
            } else {
                AppConfig.setCallScreenEnabled(true);
            }
        }

        // When nothing is missing, the promo is shown on the first run only. This must run before
        // setDialog below so the drawer gets a built dialog.
        onThemeAction(firstTimeOpenApp, permissionMissing);

        // The theme data comes from the locally stored JSON; a newer file arrives later through
        // completeDownloadMainJson.
        themeData = DataBean.parseFromLocalJson();
        themeData.disposalData(this);

        mDrawerLayout.addDrawerListener(new MainDrawerListener(this));
        // The drawer takes about 84% of the first value from getScreenSize; for example, 1080 px
        // gives 912 px after truncation to int.
        mDrawerNav.getLayoutParams().width = (int) (DisplayUtils.getScreenSize(this)[0] * 0.84444445F);
        mDrawerNav.setItemSelectedListener(id -> toggleDrawerLayout());
        // The drawer shares the permission dialog that onThemeAction built above.
        mDrawerNav.setDialog(permissionDialog);

        mRvTheme.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        themeAdapter = new RecyclerThemeAdapter(this, themeData);
        themeAdapter.setListener(this);
        mRvTheme.setAdapter(themeAdapter);
        int _10dp = DisplayUtils.dp2px(this, 10.0F);
        int _5dp = DisplayUtils.dp2px(this, 5.0F);
        RecyclerView.ItemDecoration itemDecoration = new GridDividerItemDecoration(2, StaggeredGridLayoutManager.VERTICAL, _5dp, _10dp, _5dp, 0, true);
        mRvTheme.addItemDecoration(itemDecoration);
        mRvTheme.addOnScrollListener(new ThemeScrollListener(this));
        // Posted to the list's message queue, so every download is refreshed after onCreate has
        // returned rather than during it.
        mRvTheme.post(() -> themeAdapter.refreshAllDownloads());

        // Registration enables the three @Subscribe methods below; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        BannerAdLoader.show(this, R.id.ad_banner, AdConstants.bannerUnit);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        MyApp.isExiting = true;

        // cancel every queued and running network call
        NetworkManager network = NetworkManager.Holder.instance;
        for (Call call : network.getHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : network.getHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }

        // pause every download task, the loading ones last
        DownloadManager downloads = DownloadManager.Holder.instance;
        // Two passes: every task that is not LOADING is paused first, and LOADING tasks are
        // paused last. Null entries are skipped in both passes.
        for (Map.Entry<String, DownloadTask> entry : downloads.tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task == null) {
                StringUtils.builder("can't find task with tag = ").append(entry.getKey()).toString();
                continue;
            }
            if (task.info.status != DownloadInfo.LOADING) {
                task.pause();
            }
        }
        for (Map.Entry<String, DownloadTask> entry : downloads.tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task == null) {
                StringUtils.builder("can't find task with tag = ").append(entry.getKey()).toString();
                continue;
            }
            if (task.info.status == DownloadInfo.LOADING) {
                task.pause();
            }
        }

        EventBus.getDefault().unregister(this);

    }

    /**
     * All three subscribers take MsgBean, so every message reaches each of them and each acts only
     * on its own msg string. Delivery happens on the main thread, where the adapter can be
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void updateDownloadProgress(MsgBean msg) {

        if (msg.msg.equals("UPDATE_DOWNLOAD_PROGRESS")) {
            // The message object must be a ThemeBean here, or the cast fails.
            ThemeBean themeBean = (ThemeBean) msg.obj;
            themeAdapter.refreshTheme(themeBean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void completeDownloadResource(MsgBean msg) {

        if (msg.msg.equals("COMPLETE_DOWNLOAD_RESOURCE")) {
            ThemeBean themeBean = (ThemeBean) msg.obj;
            themeAdapter.refreshThemeView(themeBean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void completeDownloadMainJson(MsgBean msg) {

        if (msg.msg.equals("COMPLETE_DOWNLOAD_MAIN_JSON")) {
            DataBean latest = DataBean.parseFromLocalJson();
            // The data is replaced only when the version is strictly higher; for example, local
            // version 3 against downloaded version 3 keeps the current data.
            if (latest.version > themeData.version) {
                themeData = latest;
                themeData.disposalData(this);
                themeAdapter.setData(themeData);
            }
        }

    }

    /**
     * Built once by onThemeAction and shared with the drawer; permissionView holds the dialog's
     * content.
     */
    public AppDialog permissionDialog;
    public RequestNecessaryPermissionView permissionView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // After request 1000, the flash setting is stored as true only if the camera
            // permission is now held.
            case 1000:
                boolean isFlashEnabled = DisplayUtils.hasPermissions(this, new String[] { Manifest.permission.CAMERA });
                AppConfig.setFlashEnabled(isFlashEnabled);
                break;
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        // Chosen themes and the permission item are refreshed on every resume, since they can
        // change while the activity is in the background.
        if (themeAdapter != null) {
            themeAdapter.refreshAllChosen();
            themeAdapter.refreshPermissionItem();
        }
        // The permission view is refreshed only once the dialog exists.
        if (permissionDialog != null) permissionView.refreshPermissionStatus();
        mDrawerNav.syncPermissionSwitches();

    }

    /**
     * Closes the start drawer when it is open and opens it otherwise; both the drawer icon and
     * drawer item selection call it.
     */
    public void toggleDrawerLayout() {

        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }

    }

    /**
     * Called by the permission view when permission is granted; only the grid's permission item is
     * redrawn.
     */
    @Override
    public void onPermissionGranted() {

        themeAdapter.refreshPermissionItem();

    }

}
