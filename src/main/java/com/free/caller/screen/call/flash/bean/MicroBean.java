/*
 * Describes one accept/decline button style: its type key, the resolved image and animation paths,
 * and two animation sizes. Two beans are equal when their type strings match, including when both
 * are null.
 */
package com.free.caller.screen.call.flash.bean;

import com.google.gson.annotations.SerializedName;

public class MicroBean {

    public String type, declineMicroPath, acceptMicroPath, acceptLottiePath;

    @SerializedName(value = "acceptLottieSmallSize", alternate = "lottie_small")
    public int acceptLottieSmallSize;

    @SerializedName(value = "acceptLottieLargeSize", alternate = "lottie_large")
    public int acceptLottieLargeSize;

    /**
     * Leaves type null, so a theme that falls back to it gets an empty microType and plain file
     * names such as decline.png.
     */
    public static MicroBean defaultMicro() {
        MicroBean defaultMicro = new MicroBean();
        defaultMicro.acceptLottieSmallSize = 64;
        defaultMicro.acceptLottieLargeSize = 120;
        return defaultMicro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof MicroBean)) return false;
        MicroBean bean = (MicroBean) obj;
        return type != null ? type.equals(bean.type) : bean.type == null;
    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }
}
