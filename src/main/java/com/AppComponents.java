package com;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class AppComponents {
    /**
     * A view's context may wrap the activity (a themed wrapper); the activity itself is used so
     * that it gets the results of the screens started for it.
     */
    public static AppComponent with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper
                && ((ContextWrapper) c).getBaseContext() != null) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return new AppComponent(new AdRequest2(c instanceof Activity ? c : context));
    }
}
