package com.free.caller.screen.call.flash.view;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import com.AppConfig;
import com.DisplayUtils;
import com.IoUtils;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.bean.LocalThemeBean;
import com.free.caller.screen.call.flash.bean.MicroBean;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A call screen drawn with one theme: its thumbnail, then its video (bundled themes play the asset
 * GIF, downloaded ones video.mp4), a caller, the accept and decline micros and a chosen mark. The
 * grid item, the pager page and the ring overlay all build on it.
 */
public class ThemeView extends FrameLayout implements FullscreenVideoView.PlaybackCallback {

    public ImageView mIvPreview;
    public FullscreenVideoView mVideoView;
    public ImageView mIvPortrait;
    public TextView mTvContact;
    public TextView mTvNumber;
    public LinearLayout mLayoutMicros;
    public ImageView mIvDecline;
    public LottieAnimationView mIvAccept;
    public View mIvChosen;

    public ThemeBean themeBean;
    public MicroBean themeConfig;
    // -1 keeps the caller that was set from outside, as the ring overlay does
    public int simulateIndex = -1;

    public ThemeView(@NonNull Context context) {
        super(context);
    }

    public ThemeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Fills the view fields from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so a detached view gets no MsgBean events; attach and
        // detach keep register and unregister paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        stopPreview();
    }

    public void setSimulateIndex(int index) {
        simulateIndex = index;
    }

    /**
     * Must run before refresh or any preview method, since they read themeBean and themeConfig.
     */
    public void setThemeBean(ThemeBean themeBean) {
        this.themeBean = themeBean;
        // A theme without its own micros falls back to the default set.
        themeConfig = themeBean.microBean != null ? themeBean.microBean : MicroBean.defaultMicro();
    }

    /**
     * The still preview: thumbnail, caller and micros, with any playing video stopped.
     */
    public void refresh() {
        stopPreview();
        if (simulateIndex >= 0) {
            String[] names = getResources().getStringArray(R.array.simulate_names);
            String[] numbers = getResources().getStringArray(R.array.simulate_numbers);
            // The modulo lets any index cycle through the sample lists, e.g. index 7 with 5 names
            // shows the name at index 2.
            mTvContact.setText(names[simulateIndex % names.length]);
            mTvNumber.setText(numbers[simulateIndex % numbers.length]);
            mIvPortrait.setImageResource(R.drawable.ic_portrait_default);
        }
        // The placeholder shows the built-in micro while the image loads.
        DisplayUtils.with(getContext()).load(themeConfig.declineMicroPath).placeholder(R.drawable.ic_micro_decline).into(mIvDecline);
        DisplayUtils.with(getContext()).load(themeConfig.acceptMicroPath).placeholder(R.drawable.ic_micro_accept).into(mIvAccept);
        // lottie themes play their accept animation instead, at the lottie size, looping
        if (isLottieEnabled()) {
            ViewGroup.LayoutParams lp = mIvAccept.getLayoutParams();
            // Accept becomes a square of acceptLottieSmallSize dp.
            lp.width = lp.height = getLottieSize();
            mIvAccept.setLayoutParams(lp);
            try {
                // read here, since Lottie leaves a stream unread and open when the path is cached
                mIvAccept.setAnimationFromJson(IoUtils.readToString(new FileInputStream(themeConfig.acceptLottiePath)), themeConfig.acceptLottiePath);
                mIvAccept.setRepeatCount(LottieDrawable.INFINITE);
                // before the view is shown, this only marks it to play once shown
                mIvAccept.playAnimation();
            } catch (FileNotFoundException e) {
                // gone since the check: the accept image stays
            }
        }
        // Applied on each refresh, so a rebuilt view follows the current pref.
        applyMicroOrientation();
    }

    public void markChosen() {
        mIvChosen.setVisibility(VISIBLE);
    }

    public void clearChosen() {
        mIvChosen.setVisibility(GONE);
    }

    /**
     * The full theme at once, as the ring overlay shows it.
     */
    public void showTheme() {
        initPreview();
    }

    public void releaseTheme() {
        stopPreview();
        // Stopped even when not playing, unlike stopPreview, which checks isPlaying first.
        mVideoView.stopPlayback();
        mIvPreview.setImageDrawable(null);
    }

    public void initPreview() {
        loadPreview(true);
    }

    public void loadPreview(boolean play) {
        refresh();
        if (play) startPreview();
    }

    public void startPreview() {
        // Until a downloaded theme's video file exists nothing plays and the thumbnail stays.
        if (!isResourceReady()) return;
        if (themeBean instanceof LocalThemeBean) {
            playGif();
        } else {
            // The thumbnail is cleared only in onRenderingStart, so it covers the gap before the
            // first frame.
            mVideoView.setVisibility(VISIBLE);
            mVideoView.playVideo(themeBean.videoPath, this);
        }
    }

    public final void playGif() {
        // ImageDecoder exists from API 28 (P); older devices keep the still thumbnail.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        String asset = themeBean.videoPath.substring(DisplayUtils.ASSET_PREFIX.length());
        try {
            Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getContext().getAssets(), asset));
            mIvPreview.setImageDrawable(gif);
            // An animated GIF decodes to an AnimatedImageDrawable, which stays still until
            // started.
            if (gif instanceof Animatable) ((Animatable) gif).start();
        } catch (Exception e) {
            // a GIF that can't be decoded leaves the thumbnail in place
            e.printStackTrace();
        }
    }

    /**
     * Back to the thumbnail; the video view is hidden so the thumbnail shows through.
     */
    public void stopPreview() {
        if (mVideoView.isPlaying()) mVideoView.stopPlayback();
        mVideoView.setVisibility(GONE);
        // Null before the first setThemeBean, e.g. when the view is detached early.
        if (themeBean != null) {
            // Reloaded on every stop, since playGif and onRenderingStart replace or clear the
            // thumbnail.
            DisplayUtils.with(getContext()).load(themeBean.thumbPath).applyDefaults().into(mIvPreview);
        }
    }

    public boolean isResourceReady() {
        // Bundled themes count as ready; a downloaded one only once its video file exists.
        return themeBean instanceof LocalThemeBean || new File(themeBean.videoPath).exists();
    }

    /**
     * Swapping needs both micro images in place.
     */
    public boolean canExchangeMicros() {
        return new File(themeConfig.acceptMicroPath).exists() && new File(themeConfig.declineMicroPath).exists();
    }

    public boolean isLottieEnabled() {
        // The Lottie accept animation is used exactly when its JSON file exists.
        return new File(themeConfig.acceptLottiePath).exists();
    }

    public int getLottieSize() {
        // e.g. 80 dp becomes 240 px at density 3.
        return DisplayUtils.dp2px(getContext(), themeConfig.acceptLottieSmallSize);
    }

    /**
     * Only themes with their own audio are heard.
     */
    @Override
    public boolean isMuted() {
        return !themeBean.audio;
    }

    @Override
    public void onRenderingStart() {
        mIvPreview.setImageDrawable(null);
    }

    /**
     * Pref themeMicroOri 1 puts accept on the left and decline on the right.
     */
    public final void applyMicroOrientation() {
        boolean swapped = AppConfig.prefs.getInt("themeMicroOri", 0) == 1;
        // RTL mirrors the row's child order, so swapping moves no views.
        mLayoutMicros.setLayoutDirection(swapped ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMicroOri(MsgBean msgBean) {
        // Every MsgBean reaches every attached ThemeView and only this message is handled; msg
        // must not be null.
        if (msgBean.msg.equals("CHANGE_MICRO_ORI")) {
            applyMicroOrientation();
        }
    }
}
