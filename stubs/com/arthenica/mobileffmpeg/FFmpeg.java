/*
 * Stands in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (its native libraries do not run
 * on this host). execute runs the system ffmpeg binary with the same arguments instead.
 */
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    /**
     * Runs ffmpeg with the given arguments and waits for it. Returns its exit code, or 1 if it
     * could not be run. The merged stdout and stderr are kept for Config.printLastCommandOutput.
     */
    public static int execute(String[] arguments) {
        // The ffmpeg run here is the one installed on this host, not the library's bundled build,
        // so which codecs and filters work depends on how that binary was built.
        String binary = new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg";
        List<String> command = new ArrayList<>();
        command.add(binary);
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Closing stdin keeps ffmpeg from waiting for keyboard commands.
            process.getOutputStream().close();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            int rc = process.waitFor();
            Config.lastCommandOutput = output.toString();
            return rc;
        } catch (Exception e) {
            Config.lastCommandOutput = e.toString();
            return 1;
        }
    }
}
