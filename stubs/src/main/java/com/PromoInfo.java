// Stand-in for the cross-promotion SDK's PromoInfo: one promoted app.
package com;

import android.graphics.Bitmap;

public final class PromoInfo {

    public final String id;
    // The promoted app's package, for its store page.
    public final String packageName;
    public final String title;
    public final String description;
    public final Bitmap icon;

    public PromoInfo(String id, String packageName, String title, String description, Bitmap icon) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.icon = icon;
    }
}
