/*
 * Encodes the numbered temp images into temp2.mp4 with FFmpeg in the background, then either
 * finishes the edit or passes the clip on for music. doInBackground builds and runs the command
 * off the UI thread, and onPostExecute handles the result back on the UI thread. On failure it
 * only dismisses the edit screen's progress dialog. With no music it records the clip path, shows
 * a full-screen ad, then opens the save screen and finishes the editor whether the ad shows or
 * fails. With music it passes the clip to the edit screen's addMusic. The context must be the
 * Rox_Photo_VideoMaker_Video_Edit activity, because it is cast to that class and to Activity.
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

public class Rox_Photo_VideoMaker_EditedMovieMaker extends AsyncTask<Void, Void, Boolean> {

    Context mContext;
    /**
     * Static and public, so the last command built stays readable from other classes after the
     * task ends.
     */
    public static String[] comand1;
    String fps, opath, music_path, folder_path;

    public Rox_Photo_VideoMaker_EditedMovieMaker(Context mContext, String fps, String music_path) {
        this.mContext = mContext;
        this.fps = fps;
        this.music_path = music_path;
        // The app folder under which both the Video output folder and the temp image folder live.
        this.folder_path = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(mContext, mContext.getResources().getString(R.string.app_name));

    }

    /**
     * A null process is ignored; any other process is destroyed.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still running, so a throw
     * means not finished; a null process counts as finished.
     */
    public static boolean isProcessCompleted(Process process) {
        if (process == null) {
            return true;
        }
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException ignore) {
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        File folder = new File(folder_path + "/Video").getAbsoluteFile();
        if (!folder.exists()) {
            // mkdir creates only the last level, so folder_path must already exist for the Video
            // folder to be made.
            folder.mkdir();
        }
        opath = folder + File.separator + "temp2.mp4";

        // The %d pattern makes FFmpeg read d0.jpg, d1.jpg and so on in numeric order until a
        // number is missing.
        String ipath = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(mContext, mContext.getResources().getString(R.string.app_name)
        ) + "/" + mContext.getString(R.string.temp_folder) + "/d%d.jpg";


        // Input rate 1/fps shows each image for fps seconds, and output rate 2 repeats frames to
        // fill that time. Example: fps "3" gives -r 1/3, so 5 images make 15 s of video at 2
        // frames per second, with 6 frames per image. The -y flag overwrites an old temp2.mp4.
        comand1 = new String[]{"-y", "-r", "1/" + fps, "-i", ipath, "-vcodec", "libx264", "-r", "2", "-pix_fmt", "yuv420p", "-preset", "ultrafast", opath};

        // Blocks this worker thread until FFmpeg finishes; rc is FFmpeg's return code.
        int rc = FFmpeg.execute(comand1);

        // Writes FFmpeg's captured output to the error log for diagnosis.
        Config.printLastCommandOutput(Log.ERROR);

        return rc == Config.RETURN_CODE_SUCCESS;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A failed encode leaves temp2.mp4 missing or stale: nothing is opened or muxed, and the
        // temp images stay.
        if (!result) {
            Rox_Photo_VideoMaker_Video_Edit.progress.dismiss();
            return;
        }
        // music_path must be non-null; an empty string means no music was chosen.
        if (music_path.equals("")) {

            Rox_Photo_VideoMaker_Video_Edit.progress.dismiss();

            // Records the finished clip's path in the shared utils before moving on.
            Rox_Photo_VideoMaker_Utils.video_url = opath;

            // Both ad outcomes continue the same way, so the save screen opens whether or not the
            // ad is shown.
            new AdsLoadUtil(mContext).callAdMobAds(AdsVariable.fullscreen_edit_moviemaker, (Activity) mContext, new AdsLoadUtil.FullscreenAds() {
                @Override
                public void nextActivity() {
                    mContext.startActivity(new Intent(mContext, Rox_Photo_VideoMaker_Save_Video.class));
                    Rox_Photo_VideoMaker_Video_Edit.mActivity.finish();
                }

                @Override
                public void loadToFail() {
                    mContext.startActivity(new Intent(mContext, Rox_Photo_VideoMaker_Save_Video.class));
                    Rox_Photo_VideoMaker_Video_Edit.mActivity.finish();
                }
            });

            // Temp images are removed only in the no-music branch after a successful encode.
            deleteRecursive(new File(folder_path + "/" + mContext.getString(R.string.temp_folder)));

        } else {
            ((Rox_Photo_VideoMaker_Video_Edit) mContext).addMusic(opath);
        }
        super.onPostExecute(result);
    }

    /**
     * Builds the path <filesDir>/ffmpeg; it only computes the path and does not check that the
     * file exists.
     */
    public String getFFmpeg(Context context) {
        return getFilesDirectory(context).getAbsolutePath() + File.separator + "ffmpeg";
    }

    public File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    /**
     * Deletes depth-first: children go before their directory, because deleting a non-empty
     * directory fails.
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
