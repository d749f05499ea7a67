/*
 * Reuses the frame strip for the photo editor: it passes image_frame/ as the folder and overrides
 * onPick, so a tap calls the photo editor instead of the video editor.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Edit;

/**
 * Photo-frame strip of the edit panel (assets image_frame/). Row 0 is "no frame"; a tap hands the
 * position to Rox_Photo_VideoMaker_Edit.setFrame.
 */
public class Rox_Photo_VideoMaker_ImageFrame_Adapter extends Rox_Photo_VideoMaker_Frame_Adapter {

    public Rox_Photo_VideoMaker_ImageFrame_Adapter(Rox_Photo_VideoMaker_Edit activity, String[] frames) {
        super(activity, frames, "image_frame/");
    }

    @Override
    void onPick(int position) {
        ((Rox_Photo_VideoMaker_Edit) activity).setFrame(position);
    }
}
