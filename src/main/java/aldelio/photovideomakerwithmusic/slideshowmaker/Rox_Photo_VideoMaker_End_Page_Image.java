/*
 * Turns the start-page screen into the end page: the constructor presets the asset folder and
 * output name, and onCreate replaces what the inherited setup built. The fields are set in the
 * constructor, so they are in place before any lifecycle method runs. After super.onCreate, the
 * background list, its adapter and the sticker and text listeners are all replaced for this page.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_Bg_Adapter;

/**
 * The end-page twin of Rox_Photo_VideoMaker_Start_Page_Image, on the same layout: backgrounds come
 * from the "End" assets, stickers and text come back here with act 3, and done saves en.jpg and
 * returns its path. stickBit is the inherited static, so the start page's hand-off code is reused.
 */
public class Rox_Photo_VideoMaker_End_Page_Image extends Rox_Photo_VideoMaker_Start_Page_Image {

    /**
     * Any act value other than 0, 1 and 2 sends the sticker and text screens back here.
     */
    static final int ACT_END = 3;

    public Rox_Photo_VideoMaker_End_Page_Image() {
        folder = "End";
        file_name = "en.jpg";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("End Page");

        // The start page has listed "Start"; swap in the end backgrounds.
        try {
            // If listing throws, bg keeps whatever value it already held. The adapter below copes
            // with null.
            bg = getResources().getAssets().list(folder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // start false makes the adapter load from End/ and send taps to this class's setBG.
        adapter = new Rox_Photo_VideoMaker_Bg_Adapter(this, bg, false);
        bg_list.setAdapter(adapter);
        setBG(0);

        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // act is set before the launch because the sticker and text screens read the
                // static to decide where to return. Both buttons share this listener and the
                // request code GET_STICKER, and the tapped view alone picks the screen.
                Rox_Photo_VideoMaker_Edit.act = ACT_END;
                Intent in = new Intent(getApplicationContext(), v == sticker_btn
                        ? Rox_Photo_VideoMaker_Select_Sticker.class : Rox_Photo_VideoMaker_AddText.class);
                startActivityForResult(in, GET_STICKER);
            }
        };
        sticker_btn.setOnClickListener(pick);
        text_btn.setOnClickListener(pick);
    }
}
