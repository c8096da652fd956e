package me.ixvelin.addWeixin.widget.request;

/**
 * Handed to each drawee view with the uri it loads (InstrumentedDraweeView.notifyImageLoad); it
 * records nothing.
 */
public class RequestTracker {
}
