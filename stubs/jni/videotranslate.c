/* Stand-in for the native video transcoder (libvideotranslate, over x264 and ffmpeg) that
 * fentario.mchatcore.videotranslate.VideoTranslateJniInterface loads: it does no transcoding,
 * it copies the input file to the output file, and stops (removing the partial output) when
 * cancelTranscode is called while a copy runs. */
#include <jni.h>
#include <stdio.h>

static volatile int cancelled = 0;
static int debug = 0;

JNIEXPORT void JNICALL Java_fentario_mchatcore_videotranslate_VideoTranslateJniInterface_setDebugSetting(
        JNIEnv *env, jclass cls, jint debugOpen) {
    debug = debugOpen;
}

JNIEXPORT void JNICALL Java_fentario_mchatcore_videotranslate_VideoTranslateJniInterface_startTranslate(
        JNIEnv *env, jclass cls, jstring srcPath, jstring desPath, jlong maxSize) {
    const char *src = (*env)->GetStringUTFChars(env, srcPath, NULL);
    const char *des = (*env)->GetStringUTFChars(env, desPath, NULL);
    char buf[65536];
    size_t n;
    FILE *in = fopen(src, "rb");
    FILE *out = in ? fopen(des, "wb") : NULL;
    cancelled = 0;
    if (debug) fprintf(stderr, "videotranslate: %s -> %s (%lld)\n", src, des, (long long) maxSize);
    while (out && !cancelled && (n = fread(buf, 1, sizeof buf, in)) > 0) {
        fwrite(buf, 1, n, out);
    }
    if (out) fclose(out);
    if (in) fclose(in);
    if (cancelled) remove(des);
    (*env)->ReleaseStringUTFChars(env, srcPath, src);
    (*env)->ReleaseStringUTFChars(env, desPath, des);
}

JNIEXPORT void JNICALL Java_fentario_mchatcore_videotranslate_VideoTranslateJniInterface_cancelTranscode(
        JNIEnv *env, jclass cls) {
    cancelled = 1;
}
