/*
 * Reuses its parent's encoding and changes only what happens around it. No dialog is shown before
 * the run. Afterwards, the arrange screen's dialog is dismissed, the encoded path becomes the
 * current video and the editor opens.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.async;

import android.app.Activity;
import android.content.Intent;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Arrange_Image;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;

/**
 * Encodes the arranged temp images d0.jpg, d1.jpg, ... into Video/temp.mp4 as
 * Rox_Photo_VideoMaker_SetFrameRate does, then opens the video editor. Started by
 * Rox_Photo_VideoMaker_Arrange_Image, whose progress dialog it dismisses.
 */
public class Rox_Photo_VideoMaker_FirstMovieMaker extends Rox_Photo_VideoMaker_SetFrameRate {

    public Rox_Photo_VideoMaker_FirstMovieMaker(Activity mContext, String fps) {
        super(mContext, fps);
    }

    @Override
    protected void onPreExecute() {
        // The arrange screen has already shown its own dialog; the editor's does not exist yet.
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // This is dismissed whatever the result is.
        Rox_Photo_VideoMaker_Arrange_Image.progress.dismiss();

        // Temp images stay in place: the video editor encodes them again.
        Rox_Photo_VideoMaker_Utils.video_url = opath;

        // mContext is the activity given to the constructor, so starting an activity from it needs
        // no new-task flag.
        mContext.startActivity(new Intent(mContext, Rox_Photo_VideoMaker_Video_Edit.class));
    }
}
