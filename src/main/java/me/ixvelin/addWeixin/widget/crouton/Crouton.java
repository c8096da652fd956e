package me.ixvelin.addWeixin.widget.crouton;

/**
 * The crouton (in-window banner) queue: cancelAllCroutons() cancels every crouton waiting or on
 * screen. The app queues none (nothing in the tree shows a crouton), so there is nothing to take down.
 */
public final class Crouton {
    /**
     * Has no effect; callers need no guard around it.
     */
    public static void cancelAllCroutons() {
    }
}
