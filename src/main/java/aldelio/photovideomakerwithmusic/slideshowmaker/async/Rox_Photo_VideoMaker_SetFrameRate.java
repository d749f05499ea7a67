/*
 * Re-encodes the temp images into a preview clip at a chosen seconds-per-image rate and loads it
 * into the edit screen. It shows the edit screen's progress dialog before starting and runs the
 * same FFmpeg command as the movie-making task, but writes temp.mp4. It dismisses the dialog
 * afterward on both outcomes. On success it records the path in the shared utils and calls
 * setVideo on the edit screen. The context must be the Rox_Photo_VideoMaker_Video_Edit activity.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;

public class Rox_Photo_VideoMaker_SetFrameRate extends AsyncTask<Void, Void, Boolean> {

    Context mContext;
    String fps, opath, folder_path;

    public Rox_Photo_VideoMaker_SetFrameRate(Context mContext, String fps) {
        this.mContext = mContext;
        this.fps = fps;
        this.folder_path = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(mContext, mContext.getResources().getString(R.string.app_name));
    }

    /**
     * Same static process helper as in the movie-making task: a null process is ignored.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * A null process counts as finished; otherwise a throw from exitValue means the process is
     * still running.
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
        // Runs on the UI thread before the encode, so the dialog is up while FFmpeg works.
        Rox_Photo_VideoMaker_Video_Edit.progress.show();
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        File folder = new File(folder_path + "/Video").getAbsoluteFile();
        if (!folder.exists()) {
            folder.mkdir();
        }
        // Named temp.mp4, separate from the temp2.mp4 written by the movie-making task, and
        // overwritten by -y on each run.
        opath = folder + File.separator + "temp.mp4";

        String ipath = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(mContext, mContext.getResources().getString(R.string.app_name)
        ) + "/" + mContext.getString(R.string.temp_folder) + "/d%d.jpg";

        // Example: fps "2" gives -r 1/2, so each image lasts 2 s and fills 4 frames at output rate
        // 2.
        String[] comand = {"-y", "-r", "1/" + fps, "-i", ipath, "-vcodec", "libx264", "-r", "2", "-pix_fmt", "yuv420p", "-preset", "ultrafast", opath};

        // Runs synchronously on this worker thread; success is judged only by the return code.
        int rc = FFmpeg.execute(comand);

        Config.printLastCommandOutput(Log.ERROR);

        return rc == Config.RETURN_CODE_SUCCESS;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Dismissed on both outcomes, so a failed encode does not leave the dialog up.
        Rox_Photo_VideoMaker_Video_Edit.progress.dismiss();

        // Temp images are left in place here, so later encodes can read them again. A failed
        // encode leaves temp.mp4 missing or stale, so the current preview is kept.
        if (result) {
            Rox_Photo_VideoMaker_Utils.video_url = opath;

            ((Rox_Photo_VideoMaker_Video_Edit) mContext).setVideo(opath);
        }
        super.onPostExecute(result);
    }

    /**
     * Computes <filesDir>/ffmpeg without checking that the file exists.
     */
    public String getFFmpeg(Context context) {
        return getFilesDirectory(context).getAbsolutePath() + File.separator + "ffmpeg";
    }

    public File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }
}
