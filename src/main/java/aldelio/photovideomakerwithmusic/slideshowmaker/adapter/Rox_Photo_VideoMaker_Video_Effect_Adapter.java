/*
 * Fills the two hooks of Rox_Photo_VideoMaker_Effect_Adapter for the video editor. showBackground
 * loads the image file at path into a row's background view. onPick passes the chosen position on
 * to the editor activity.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerStickerAdapterBinding;

/**
 * Effect strip of the video editor: each row previews the first video image with one effect of
 * assets effect/ laid over it. Row 0 is the bare image ("no effect"); a tap hands the position to
 * Rox_Photo_VideoMaker_Video_Edit.setEffect.
 */
public class Rox_Photo_VideoMaker_Video_Effect_Adapter extends Rox_Photo_VideoMaker_Effect_Adapter {
    /**
     * File path of the image that every effect row is drawn over.
     */
    String path;

    public Rox_Photo_VideoMaker_Video_Effect_Adapter(Rox_Photo_VideoMaker_Video_Edit activity, String[] effects, String path) {
        super(activity, effects);
        this.path = path;
    }

    @Override
    void showBackground(RoxPhotoVideomakerStickerAdapterBinding binding) {
        // The temp image is rewritten for every new video, so it is never taken from a cache.
        Glide.with(activity).load(new File(path)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(binding.bgImg);
    }

    /**
     * The constructor only accepts a Rox_Photo_VideoMaker_Video_Edit and passes it up as activity,
     * which is what makes this cast valid.
     */
    @Override
    void onPick(int position) {
        ((Rox_Photo_VideoMaker_Video_Edit) activity).setEffect(position);
    }
}
