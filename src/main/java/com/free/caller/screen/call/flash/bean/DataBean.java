/*
 * Loads the theme catalogue from a JSON file in the theme directory. If the file is missing or the
 * JSON fails to parse, it falls back to an empty catalogue. disposalData then resolves the micro
 * assets of each hot and regular theme against microList. It also builds allList in display order:
 * hot themes first, then regular themes, then two bundled asset themes spliced in.
 */
package com.free.caller.screen.call.flash.bean;

import android.content.Context;
import android.text.TextUtils;

import com.IoUtils;
import com.free.caller.screen.call.flash.global.MyApp;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Theme catalogue parsed with Gson; each list accepts either JSON key through its alternate name.
 * A list the JSON lacks stays empty.
 */
public class DataBean {

    @SerializedName(value = "microList", alternate = "micros")
    public List<MicroBean> microList = new ArrayList<>();

    @SerializedName(value = "hotList", alternate = "hots")
    public List<ThemeBean> hotList = new ArrayList<>();

    @SerializedName(value = "themeList", alternate = "lists")
    public List<ThemeBean> themeList = new ArrayList<>();

    public int version;

    /**
     * Filled by disposalData, and each call appends again, so a second call on one instance
     * duplicates entries.
     */
    public List<ThemeBean> allList = new ArrayList<>();

    /**
     * A missing file leaves jsonStr blank, which parseFromJson turns into the default empty
     * catalogue.
     */
    public static DataBean parseFromLocalJson() {
        String jsonStr = "";
        File jsonFile = new File(MyApp.themeDir, "main");
        try {
            jsonStr = IoUtils.readToString(new FileInputStream(jsonFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return parseFromJson(jsonStr);
    }

    /**
     * Reads the bundled theme list from assets and uses it only if it has at least two entries,
     * and then inserts only the first two. The first goes to the front. The second goes to index
     * min(5, size), with size measured after the first insert. For example, with 10 downloaded
     * themes the size becomes 11 and the second lands sixth; with 2 it becomes 3 and the second
     * lands at the end.
     */
    private void checkLocalTheme(Context c) {
        InputStream inputStream = null;
        try {
            inputStream = c.getAssets().open("local/json");
            String jsonStr = IoUtils.readToString(inputStream);
            Gson gson = new Gson();
            List<LocalThemeBean> localThemes = gson.fromJson(jsonStr, new TypeToken<List<LocalThemeBean>>() {}.getType());
            if (localThemes != null && localThemes.size() >= 2) {
                for (LocalThemeBean b : localThemes) {
                    // Local themes resolve their micro from the same microList as the downloaded
                    // themes.
                    b.disposalData(microList);
                }
                allList.add(0, localThemes.get(0));
                allList.add(Math.min(5, allList.size()), localThemes.get(1));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Order matters: hot and regular themes must already be in allList before checkLocalTheme,
     * since the position of the second local theme depends on the list size.
     */
    private void createAllList(Context c) {
        allList.addAll(hotList);
        allList.addAll(themeList);
        checkLocalTheme(c);
    }

    /**
     * Blank input or any parse failure yields a bean with version 0 and fresh empty lists instead
     * of null. jsonStr itself must not be null, because trim is called on it.
     */
    public static DataBean parseFromJson(String jsonStr) {
        DataBean bean;
        try {
            if (!TextUtils.isEmpty(jsonStr.trim())) {
                Gson gson = new Gson();
                return gson.fromJson(jsonStr, DataBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean = new DataBean();
        bean.version = 0;
        bean.microList = new ArrayList<>();
        bean.hotList = new ArrayList<>();
        bean.themeList = new ArrayList<>();
        return bean;
    }

    /**
     * Must run before allList is read. Null entries are skipped for resolving but are still copied
     * into allList.
     */
    public void disposalData(Context c) {
        for (ThemeBean b : hotList) {
            if (b != null) b.disposalData(microList);
        }
        for (ThemeBean b : themeList) {
            if (b != null) b.disposalData(microList);
        }
        createAllList(c);
    }
}
