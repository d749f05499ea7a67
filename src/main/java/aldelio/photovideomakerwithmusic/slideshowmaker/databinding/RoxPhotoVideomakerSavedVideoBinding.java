/*
 * Binds the layout R.layout.rox_photo_videomaker_saved_video to typed fields: a RelativeLayout
 * root holding a SurfaceView, a SeekBar and a mix of ImageViews, TextViews, RelativeLayouts and a
 * LinearLayout. inflate creates the tree and passes it to bind, which looks up thirteen required
 * ids in a fixed order. One of them, mainbanner, is an included layout: its root is found as a
 * plain View and wrapped by ShimmerSmallAllBannerLayoutBinding.bind, and the field holds that
 * nested binding. If any id is missing, binding stops with a NullPointerException naming that
 * resource.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * All fields are final and non-null once the object is built; callers reach the views directly
 * through the public fields.
 */
public final class RoxPhotoVideomakerSavedVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final SurfaceView bgVideo;

    @NonNull
    public final RelativeLayout centerLay;

    @NonNull
    public final RelativeLayout delete;

    @NonNull
    public final TextView endTime;

    /**
     * Holds a nested binding object rather than a View, so views inside the included banner are
     * reached through this field's own members.
     */
    @NonNull
    public final ShimmerSmallAllBannerLayoutBinding mainbanner;

    @NonNull
    public final LinearLayout playLay;

    @NonNull
    public final ImageView playPause;

    @NonNull
    public final SeekBar playerSeek;

    @NonNull
    public final RelativeLayout share;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout unt;

    /**
     * Private and called only from bind, which has already checked every argument for null; it
     * just stores them.
     */
    private RoxPhotoVideomakerSavedVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView back, @NonNull SurfaceView bgVideo,
            @NonNull RelativeLayout centerLay, @NonNull RelativeLayout delete,
            @NonNull TextView endTime, @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner,
            @NonNull LinearLayout playLay, @NonNull ImageView playPause,
            @NonNull SeekBar playerSeek, @NonNull RelativeLayout share,
            @NonNull TextView startTime, @NonNull TextView title, @NonNull RelativeLayout unt) {
        this.rootView = rootView;
        this.back = back;
        this.bgVideo = bgVideo;
        this.centerLay = centerLay;
        this.delete = delete;
        this.endTime = endTime;
        this.mainbanner = mainbanner;
        this.playLay = playLay;
        this.playPause = playPause;
        this.playerSeek = playerSeek;
        this.share = share;
        this.startTime = startTime;
        this.title = title;
        this.unt = unt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is built with no parent and is not attached
     * anywhere.
     */
    @NonNull
    public static RoxPhotoVideomakerSavedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoxPhotoVideomakerSavedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving parent lets the inflater derive the root's layout
        // params from parent; attaching is left to the step below.
        View root = inflater.inflate(R.layout.rox_photo_videomaker_saved_video, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the RelativeLayout root of this layout and must contain all thirteen ids;
     * otherwise the method throws instead of returning.
     */
    @NonNull
    public static RoxPhotoVideomakerSavedVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup in this order, so when the block is left it
            // names the first view that was not found; back is checked first.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bg_video;
            SurfaceView bgVideo = ViewBindings.findChildViewById(rootView, id);
            if (bgVideo == null) {
                break missingId;
            }

            id = R.id.center_lay;
            RelativeLayout centerLay = ViewBindings.findChildViewById(rootView, id);
            if (centerLay == null) {
                break missingId;
            }

            id = R.id.delete;
            RelativeLayout delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.end_time;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.mainbanner;
            // The include is fetched as a generic View, because only its root is handed on. If it
            // is absent, id still equals R.id.mainbanner and that name is reported.
            View mainbanner = ViewBindings.findChildViewById(rootView, id);
            if (mainbanner == null) {
                break missingId;
            }
            // Runs before play_lay and the later views are looked up, so anything this call throws
            // propagates ahead of those checks.
            ShimmerSmallAllBannerLayoutBinding binding_mainbanner = ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

            id = R.id.play_lay;
            LinearLayout playLay = ViewBindings.findChildViewById(rootView, id);
            if (playLay == null) {
                break missingId;
            }

            id = R.id.play_pause;
            ImageView playPause = ViewBindings.findChildViewById(rootView, id);
            if (playPause == null) {
                break missingId;
            }

            id = R.id.player_seek;
            SeekBar playerSeek = ViewBindings.findChildViewById(rootView, id);
            if (playerSeek == null) {
                break missingId;
            }

            id = R.id.share;
            RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.start_time;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.unt;
            RelativeLayout unt = ViewBindings.findChildViewById(rootView, id);
            if (unt == null) {
                break missingId;
            }

            // Reached only once all thirteen lookups succeed; the root is cast to RelativeLayout
            // here.
            return new RoxPhotoVideomakerSavedVideoBinding((RelativeLayout) rootView, back, bgVideo,
                    centerLay, delete, endTime, binding_mainbanner, playLay, playPause, playerSeek,
                    share, startTime, title, unt);
        }
        // getResourceName gives the full package:type/entry name of the missing id, so the message
        // names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
