/*
 * Runs one FFmpeg mux away from the main thread. doInBackground joins the video stream of
 * video_path with a slice of music_path into opath. onPostExecute, back on the main thread,
 * dismisses the editor's progress dialog and decides which file counts as the result. It then
 * shows a fullscreen ad and opens the save screen. It relies on the static progress and mActivity
 * of Rox_Photo_VideoMaker_Video_Edit being set before the task finishes, and it removes the temp
 * image folder under folder_path.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.async;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Save_Video;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsLoadUtil;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;

/**
 * Muxes the chosen music into the encoded video, then opens the save screen. Also owns the app's
 * storage folder that every screen uses. mContext must be a Rox_Photo_VideoMaker_Video_Edit
 * activity.
 */
public class Rox_Photo_VideoMaker_AddMusic extends AsyncTask<Void, Void, Boolean> {

    Context mContext;
    /**
     * Start offsets and lengths are whole seconds as strings, e.g. "0" and "12".
     */
    String video_start, video_length, video_path, music_start, music_path, music_length, opath, folder_path;

    public Rox_Photo_VideoMaker_AddMusic(Context mContext, String video_start, String video_length, String video_path,
                                         String music_start, String music_path, String music_length, String opath) {
        this.mContext = mContext;
        this.video_start = video_start;
        this.video_length = video_length;
        this.video_path = video_path;
        this.music_start = music_start;
        this.music_path = music_path;
        this.music_length = music_length;
        this.opath = opath;
        // This is the folder named after the app's name string; its temp subfolder is deleted once
        // the mux is done.
        this.folder_path = create_folder_in_app_package_dir_new(mContext, mContext.getResources().getString(R.string.app_name));
    }

    /**
     * Returns the path of the app's private folder of that name (<data dir>/app_<name>), creating
     * it if needed.
     */
    public static String create_folder_in_app_package_dir_new(Context context, String name) {
        // getDir creates the folder when it is missing, so callers can write to the path at once.
        // The same name always returns the same folder.
        return context.getDir(name, Context.MODE_PRIVATE).getAbsolutePath();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The video stream is copied whole (video_length is whole seconds: cutting the video to it
        // would drop the last image, which starts on a whole second); the music is cut to its
        // range and encoded to AAC.
        String[] comand = {"-y", "-ss", video_start, "-i", video_path,
                "-ss", music_start, "-t", music_length, "-i", music_path,
                "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-c:a", "aac", opath};

        // Runs synchronously on this worker thread and returns FFmpeg's exit code. With
        // music_start "5" and music_length "12", the music covers seconds 5 to 17 of the song. -y
        // lets the output overwrite any file already at opath.
        int rc = FFmpeg.execute(comand);

        // Logs FFmpeg's full output at error level, whether the run succeeded or not.
        Config.printLastCommandOutput(Log.ERROR);

        return rc == Config.RETURN_CODE_SUCCESS;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // progress must still be the editor dialog that was shown before the task started. This
        // method runs on the main thread, so dismissing the dialog here is allowed.
        Rox_Photo_VideoMaker_Video_Edit.progress.dismiss();

        // If the mux failed, the video without music is saved instead.
        Rox_Photo_VideoMaker_Utils.video_url = result ? opath : video_path;

        // Both ad outcomes open the same save screen and close the editing activity.
        new AdsLoadUtil(mContext).callAdMobAds(AdsVariable.fullscreen_edit_moviemaker, (Activity) mContext, new AdsLoadUtil.FullscreenAds() {
            @Override
            public void nextActivity() {
                mContext.startActivity(new Intent(mContext, Rox_Photo_VideoMaker_Save_Video.class));
                // Finishing mActivity removes the editor, so going back from the save screen does
                // not return to it.
                Rox_Photo_VideoMaker_Video_Edit.mActivity.finish();
            }

            @Override
            public void loadToFail() {
                mContext.startActivity(new Intent(mContext, Rox_Photo_VideoMaker_Save_Video.class));
                Rox_Photo_VideoMaker_Video_Edit.mActivity.finish();
            }
        });

        // The temp folder is deleted as soon as the ad request starts, without waiting for
        // nextActivity or loadToFail.
        deleteRecursive(new File(folder_path + "/" + mContext.getString(R.string.temp_folder)));
        super.onPostExecute(result);
    }

    /**
     * Works depth first: children are deleted before their folder, because File.delete only
     * removes an empty directory.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }
}
