/*
 * Integer style resource ids held as static constants. All of them except Permission_Theme are
 * compile-time constants that are inlined into callers. Permission_Theme is assigned in the static
 * block, so it is not a constant expression and is read at run time.
 */
package com;

public final class StyleResources {
    public static final int Permission = 2131820783;
    public static final int Permission_Theme;
    public static final int TextAppearance_Compat_Notification = 2131820898;
    public static final int TextAppearance_Compat_Notification_Info = 2131820899;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820901;
    public static final int TextAppearance_Compat_Notification_Time = 2131820904;
    public static final int TextAppearance_Compat_Notification_Title = 2131820906;
    public static final int Widget_Compat_NotificationActionContainer = 2131821129;
    public static final int Widget_Compat_NotificationActionText = 2131821130;
    public static final int Widget_Support_CoordinatorLayout = 2131821241;

    static {
        Permission_Theme = 2131820784;
    }
}
