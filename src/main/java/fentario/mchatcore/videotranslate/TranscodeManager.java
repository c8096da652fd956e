/*
 * Static entry point for native transcoding. startTranscode runs a TranscodeTask on a new
 * maximum-priority thread unless its input path is already in activePaths, and cancel asks the
 * native library to stop.
 */
package fentario.mchatcore.videotranslate;

import java.util.HashSet;
import java.util.Set;

public class TranscodeManager {
    /**
     * Input paths of tasks that have begun; TranscodeTask adds its path when it runs.
     */
    static Set activePaths = new HashSet();
    static TranslateCallback listener;

    public static void cancel() {
        VideoTranslateJniInterface.cancelTranscode();
    }

    /**
     * 
     * @param inputFileName 输入文件路径
     * @param outFileName 输出文件名路径
     */
    public static void startTranscode(String inputFileName, String outFileName, long duration, TranslateCallback callback) {
        if (!activePaths.contains(inputFileName)) {
            Thread toStart = new Thread(new TranscodeTask(callback, outFileName, inputFileName, duration));
            toStart.setPriority(Thread.MAX_PRIORITY);
            toStart.start();
        }

    }

}
