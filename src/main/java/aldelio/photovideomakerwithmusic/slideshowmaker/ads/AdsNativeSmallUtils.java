/*
 * Builds a native ad card in code and places it in a FrameLayout. callAdMobNative first takes a
 * waiting ad from the given AdsPreloadUtils, and otherwise requests one with AdLoader. Either way,
 * showNative lays out a vertical LinearLayout inside a NativeAdView. It registers the headline,
 * body, button and, when withMedia is set, the media with that view, then swaps the card into the
 * frame. All colours are parsed from AdsVariable strings each time a card is built.
 * AdsNativeBigUtils differs only by setting withMedia.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a small native ad card (no media) into a screen's ad frame. Colours come from the
 * AdsVariable.native_* strings. An id of "11" means the slot is off.
 */
public class AdsNativeSmallUtils {

    private static final String TAG = "AdsNativeUtils";
    Context context;

    /**
     * True for the big card, which also shows the ad's media.
     */
    boolean withMedia;

    public AdsNativeSmallUtils(Context context) {
        this.context = context;
    }

    /**
     * The card background: AdsVariable.native_bg_color with rounded corners.
     */
    public GradientDrawable getRoundRectForBg() {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws on a string it cannot read, so the AdsVariable value must be a
        // colour such as #RRGGBB.
        drawable.setColor(Color.parseColor(AdsVariable.native_bg_color));
        // This is 12dp in pixels: on a density-2.0 screen the radius is 24 px.
        drawable.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * Shows preload's waiting ad in frame, or else loads one for id. nextActivity() is called once
     * the card is in frame, loadToFail() when the slot is off or no ad loads.
     */
    public void callAdMobNative(AdsPreloadUtils preload, FrameLayout frame, String id, Activity activity, AdsInterface adsInterface) {
        if ("11".equals(id)) {
            adsInterface.loadToFail();
            return;
        }
        // preload may be null; in that case the ad is always loaded fresh.
        if (preload != null && preload.nativeAd != null) {
            // A native ad is shown in one place only, so the preload gives it up.
            NativeAd ad = preload.nativeAd;
            preload.nativeAd = null;
            showNative(ad, frame);
            // Called at once, because the card is already in the frame.
            adsInterface.nextActivity();
            return;
        }
        new AdLoader.Builder(activity, id)
                .forNativeAd(ad -> {
                    showNative(ad, frame);
                    adsInterface.nextActivity();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        adsInterface.loadToFail();
                    }
                })
                .build()
                .loadAd(ConsentSDK.getAdRequest(context));
    }

    /**
     * Replaces frame's content with a card: "Ad" tag, headline, media (big card only), body and
     * call-to-action button.
     */
    private void showNative(NativeAd ad, FrameLayout frame) {
        // Views are created with the frame's context, so they use that screen's theme and display
        // metrics.
        Context c = frame.getContext();
        NativeAdView adView = new NativeAdView(c);
        LinearLayout card = new LinearLayout(c);
        card.setOrientation(LinearLayout.VERTICAL);
        // This is 8dp in pixels; at density 3.0 it is 24 px. The media height below is 20 times
        // this value, 160dp, which is 480 px at that density.
        int pad = (int) (8 * c.getResources().getDisplayMetrics().density);
        card.setPadding(pad, pad, pad, pad);

        TextView tag = text(c, "Ad", AdsVariable.native_ad_tag_text);
        tag.setBackgroundColor(Color.parseColor(AdsVariable.native_ad_tag_bg));
        // Wrap-content keeps the small "Ad" tag from stretching across the card.
        card.addView(tag, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView headline = text(c, ad.getHeadline(), AdsVariable.native_text_color_title);
        headline.setTypeface(Typeface.DEFAULT_BOLD);
        card.addView(headline);
        // Only the big card gets a MediaView, and it is registered with the NativeAdView so the
        // SDK fills it with the ad's image or video.
        if (withMedia) {
            MediaView mediaView = new MediaView(c);
            card.addView(mediaView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20 * pad));
            adView.setMediaView(mediaView);
        }
        TextView body = text(c, ad.getBody(), AdsVariable.native_text_color_body);
        card.addView(body);
        Button action = new Button(c);
        action.setText(ad.getCallToAction());
        action.setTextColor(Color.parseColor(AdsVariable.native_button_text_color));
        action.setBackgroundColor(Color.parseColor(AdsVariable.native_button_color));
        card.addView(action);

        // The headline, body and button are registered with the NativeAdView so it knows which
        // view shows which asset. setNativeAd comes after all of them are set.
        adView.addView(card);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(action);
        adView.setNativeAd(ad);
        // Clearing the frame first keeps one card per frame.
        frame.removeAllViews();
        frame.addView(adView);
    }

    /**
     * Builds a plain TextView with the given text and a parsed colour; it is shared by the tag,
     * the headline and the body.
     */
    private static TextView text(Context c, String value, String color) {
        TextView view = new TextView(c);
        view.setText(value);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /**
     * nextActivity() when the ad card is in place, loadToFail() when there is none.
     */
    public interface AdsInterface {
        void nextActivity();

        void loadToFail();
    }
}
