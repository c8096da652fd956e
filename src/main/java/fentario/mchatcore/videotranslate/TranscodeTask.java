/*
 * Runnable for one transcode job. It publishes its callback as TranscodeManager.listener, deletes
 * any existing output file, records the input path as active, and then makes the native
 * startTranslate call with duration.
 */
package fentario.mchatcore.videotranslate;

import android.util.Log;

import java.io.File;

final class TranscodeTask implements Runnable {
    final TranslateCallback listener;
    final String outputPath;
    final String inputPath;
    final long duration;

    TranscodeTask(TranslateCallback listener, String outputPath, String inputPath, long duration) {
        this.listener = listener;
        this.outputPath = outputPath;
        this.inputPath = inputPath;
        this.duration = duration;
    }

    @Override
    public void run() {
        TranscodeManager.listener = this.listener;
        File outFile = new File(outputPath);
        // Any earlier file at the output path is removed before the native call begins.
        if (outFile.exists()) {
            outFile.delete();
        }
        TranscodeManager.activePaths.add(inputPath);

        Log.w("TransCodeTask", "start");
        VideoTranslateJniInterface.startTranslate(inputPath, outputPath, duration);
    }

}
