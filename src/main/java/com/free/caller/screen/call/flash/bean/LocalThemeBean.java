/*
 * Theme bundled in the app's assets. It resolves the shared micro image and animation paths the
 * way a downloaded theme does, but never checks or downloads them. Its thumbnail and animation
 * point into the asset folder local/<folder>/, video download does nothing and the video URL is
 * empty.
 */
package com.free.caller.screen.call.flash.bean;

import android.text.TextUtils;

import com.StringUtils;
import com.free.caller.screen.call.flash.global.MyApp;

import java.util.List;

public class LocalThemeBean extends ThemeBean {

    /**
     * Folder names that ThemeBean.getThumbPath treats as asset themes; the first is also the
     * fallback theme in getChosenTheme.
     */
    public static final String[] LOCAL_THEMES = {"neon_light", "neon"};

    @Override
    public void disposalData(List<MicroBean> micros) {
        for (MicroBean b : micros) {
            if (b.type.equals(microType)) {
                microBean = b;
                break;
            }
        }
        if (microBean == null) {
            microBean = MicroBean.defaultMicro();
        }
        microType = TextUtils.isEmpty(microBean.type) ? "" : StringUtils.builder("_").append(microBean.type).toString();
        microBean.declineMicroPath = StringUtils.join(new StringBuilder().append(MyApp.themeDir).append("/micro_image/decline"), microType, ".png");
        microBean.acceptMicroPath = StringUtils.join(new StringBuilder().append(MyApp.themeDir).append("/micro_image/accept"), microType, ".png");
        microBean.acceptLottiePath = StringUtils.join(new StringBuilder().append(MyApp.themeDir).append("/micro_lottie_json/accept"), microType, ".json");
        thumbPath = StringUtils.join(StringUtils.builder("file:///android_asset/local/"), folder, "/thumbnail.jpg");
        videoPath = StringUtils.join(StringUtils.builder("file:///android_asset/local/"), folder, "/video.gif");
    }

    @Override
    public void downloadVideo() {

    }

    @Override
    public String getVideoUrl() {
        return "";
    }
}
