/*
 * Static fields with no behaviour, shared by every screen in the process. Values last until some
 * screen overwrites them or the process ends.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.net.Uri;

import java.util.ArrayList;

/**
 * State shared by the screens: the chosen photo paths, the photo being cropped, the current video
 * and the chosen music.
 */
public class Rox_Photo_VideoMaker_Utils {

    /**
     * The list is created once and changed in place, so every holder of this reference sees the
     * same selection.
     */
    public static ArrayList<String> photos = new ArrayList<>();
    public static Uri uri;
    public static String video_url;
    public static String music_url;
    public static int checkAds = 0;
}
