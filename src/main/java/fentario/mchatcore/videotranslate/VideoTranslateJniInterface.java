/*
 * Bridges to the native transcoding code. On first use of the class, the static block loads x264,
 * ffmpeg and videotranslate in that order. It then calls setDebugSetting with 0 before any other
 * native method can run.
 */
package fentario.mchatcore.videotranslate;

import android.util.Log;

public class VideoTranslateJniInterface {
    private static final String TAG = VideoTranslateJniInterface.class.getSimpleName();

    static {
        Log.d(TAG, "before load videotranslate library");
        System.loadLibrary("x264");
        System.loadLibrary("ffmpeg");
        System.loadLibrary("videotranslate");
        Log.i(TAG, "after load videotranslate library");

        setDebugSetting(0);
    }

    static native void setDebugSetting(int debugOpen);

    static native void startTranslate(String srcPath, String desPath, long maxSize);

    static native void cancelTranscode();
}
