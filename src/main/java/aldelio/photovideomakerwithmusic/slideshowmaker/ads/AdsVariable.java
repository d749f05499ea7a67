/*
 * Holds the app's ad settings as mutable public statics shared across classes: string flags and ad
 * unit values per screen, four preloader holders, and colors for native ad views. No logic runs
 * here. Other classes read these fields when they load or show ads, so any class that changes a
 * field at runtime changes it for every later read.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

public class AdsVariable {

    public static String ads_loading_flg = "1";

    public static String ads_loading_flg_all = "1";

    /**
     * These preloader slots start null and stay null until another class assigns them, so readers
     * must check for null before use.
     */
    public static AdsPreloadUtils adsPreloadUtilsmain;
    public static AdsPreloadUtils adsPreloadUtilslanguage;
    public static AdsPreloadUtils adsPreloadUtilsfolder;
    public static AdsPreloadUtils adsPreloadUtilsintro;

    /**
     * Passed as the ad unit argument to AppOpenAd.load in MyApplication's AppOpenAdManager, so it
     * must hold a valid app open unit for that load to succeed.
     */
    public static String appOpen = "11";
    public static String appOpen_on_splash = "11";
    public static String gallery_app_open = "0";
    public static String main_click_AdFlagOnline="1";
    public static long appOpenSplashTime = 30;
    public static String banner_photos = "11";
    public static String banner_select_sticker = "11";
    public static String banner_video_edit = "11";
    public static String banner_edit = "11";
    public static String banner_crop = "11";
    public static String banner_arrange_img = "11";
    public static String banner_save_video = "11";
    public static String banner_my_work = "11";
    public static String banner_folder = "11";
    public static String full_Splash = "11";
    public static String fullscreen_edit = "11";
    public static String fullscreen_main = "11";
    public static String fullscreen_edit_moviemaker = "11";
    public static String fullscreen_preload_normal = "11";

    public static String native_language = "11";
    public static String native_info = "11";
    public static String native_choose_image = "11";
    public static String native_main = "11";

    /**
     * Colors for native ad layouts, stored as #RRGGBB hex strings rather than ints; a replacement
     * value should keep that form.
     */
    public static String native_bg_color = "#F6F6F6";
    public static String native_button_color = "#7C2FDC";
    public static String native_button_text_color = "#ffffff";
    public static String native_text_color_title = "#000000";
    public static String native_text_color_app_name =  "#000000";
    public static String native_text_color_body = "#000000";
    public static String native_ad_tag_text = "#ffffff";
    public static String native_ad_tag_bg = "#7C2FDC";
    public static String native_text_color_sp_con = "#ffffff";

    public static String pubId = "pub-0000000000000000";
}
