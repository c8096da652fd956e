/*
 * Marker type with no methods, passed as the callback for transcoding.
 */
package fentario.mchatcore.videotranslate;

public interface TranslateCallback {
}
