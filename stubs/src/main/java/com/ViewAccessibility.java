// Stand-in for the ad SDK's marking of a view's role in an ad; the role is kept as the view's tag.
package com;

import android.view.View;

public enum ViewAccessibility {
    INTERNAL_AD_MEDIA;

    public static void setRole(View view, ViewAccessibility role) {
        view.setTag(role);
    }
}
