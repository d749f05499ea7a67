package aldelio.photovideomakerwithmusic.slideshowmaker.async;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Arrange_Image;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;

/**
 * Encodes the arranged temp images d0.jpg, d1.jpg, ... into Video/temp.mp4, then opens the video
 * editor. Started by Rox_Photo_VideoMaker_Arrange_Image, whose progress dialog it dismisses.
 */
public class Rox_Photo_VideoMaker_FirstMovieMaker extends AsyncTask<Void, Void, Boolean> {

    Activity mContext;
    String fps, opath, folder_path;

    public Rox_Photo_VideoMaker_FirstMovieMaker(Activity mContext, String fps) {
        this.mContext = mContext;
        this.fps = fps;
        this.folder_path = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(mContext, mContext.getResources().getString(R.string.app_name));
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        File folder = new File(folder_path + "/Video").getAbsoluteFile();
        if (!folder.exists()) {
            folder.mkdir();
        }
        opath = folder + File.separator + "temp.mp4";

        String ipath = folder_path + "/" + mContext.getString(R.string.temp_folder) + "/d%d.jpg";

        // Same settings as Rox_Photo_VideoMaker_SetFrameRate: each image lasts fps seconds, at an
        // output rate of 2 frames per second.
        String[] comand = {"-y", "-r", "1/" + fps, "-i", ipath, "-vcodec", "libx264", "-r", "2", "-pix_fmt", "yuv420p", "-preset", "ultrafast", opath};

        int rc = FFmpeg.execute(comand);

        Config.printLastCommandOutput(Log.ERROR);

        return rc == Config.RETURN_CODE_SUCCESS;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Rox_Photo_VideoMaker_Arrange_Image.progress.dismiss();

        // Temp images stay in place: the video editor encodes them again.
        Rox_Photo_VideoMaker_Utils.video_url = opath;

        mContext.startActivity(new Intent(mContext, Rox_Photo_VideoMaker_Video_Edit.class));
        super.onPostExecute(result);
    }
}
