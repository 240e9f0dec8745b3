// Stand-in for the ad SDK's icon names: the icons the ad views ask DisplayUtils.getIconBitmap for.
package com;

public enum IconType {
    IC_AD_CHOICES,
    BACK_ARROW
}
