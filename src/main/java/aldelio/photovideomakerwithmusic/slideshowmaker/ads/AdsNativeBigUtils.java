/*
 * Sets withMedia, so the inherited card builder also adds a MediaView between the headline and the
 * body.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import android.content.Context;

/**
 * The big native ad card: the small card of AdsNativeSmallUtils plus the ad's media. Callers use
 * the inherited callAdMobNative, getRoundRectForBg and AdsInterface.
 */
public class AdsNativeBigUtils extends AdsNativeSmallUtils {

    public AdsNativeBigUtils(Context context) {
        super(context);
        withMedia = true;
    }
}
