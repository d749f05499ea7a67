/*
 * Stands in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config: the success code and the log
 * of the last command run by the FFmpeg stand-in.
 */
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;

    /**
     * Output of the last FFmpeg.execute, empty before the first one.
     */
    static String lastCommandOutput = "";

    /**
     * Writes the last command's output to the log at the given priority (a Log constant).
     */
    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }
}
