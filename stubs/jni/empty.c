/* Stand-in for libx264 and libffmpeg, which VideoTranslateJniInterface loads before
 * libvideotranslate: the stand-in transcoder (videotranslate.c) needs nothing from them. */
int videotranslate_stub_library;
