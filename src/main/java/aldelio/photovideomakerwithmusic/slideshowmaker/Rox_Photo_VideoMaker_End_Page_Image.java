package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_Bg_Adapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("End Page");

        // The start page has listed "Start"; swap in the end backgrounds.
        try {
            bg = getResources().getAssets().list("End");
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new Rox_Photo_VideoMaker_Bg_Adapter(this, bg, false);
        bg_list.setAdapter(adapter);
        setBG(0);

        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rox_Photo_VideoMaker_Edit.act = ACT_END;
                Intent in = new Intent(getApplicationContext(), v == sticker_btn
                        ? Rox_Photo_VideoMaker_Select_Sticker.class : Rox_Photo_VideoMaker_AddText.class);
                startActivityForResult(in, GET_STICKER);
            }
        };
        sticker_btn.setOnClickListener(pick);
        text_btn.setOnClickListener(pick);
    }

    /**
     * Same as the start page, from the "End" assets. Failures leave the image unchanged.
     */
    @Override
    public void setBG(int pos) {
        try {
            Drawable bg_selected = Drawable.createFromStream(getAssets().open("End/" + bg[pos]), null);
            bg_image.setImageDrawable(bg_selected);
        } catch (Exception e) {
        }
    }

    /**
     * Saves the square snapshot as en.jpg in the temp folder and returns its path under "path".
     */
    @Override
    void SaveImage() {
        String root_sd = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this,
                getResources().getString(R.string.app_name));
        savelay.setDrawingCacheEnabled(false);
        savelay.setDrawingCacheEnabled(true);
        savelay.buildDrawingCache();

        Bitmap b = savelay.getDrawingCache();

        File new_dir = new File(root_sd + File.separator + getString(R.string.temp_folder));
        new_dir.mkdirs();

        File targetFile = new File(new_dir, "en.jpg");
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(targetFile)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Edit.class);
            i.putExtra("path", "" + targetFile.getAbsolutePath());
            setResult(RESULT_OK, i);
            finish();
        } catch (Exception e) {
            Log.e("Save : ", "Failed");
        }
    }
}
