package me.ixvelin.addWeixin.widget;

import com.a.a.e;

/**
 * Deferred retry of setData used while the view has no width yet.
 */
class SetDataRunnable implements Runnable {
    final UploadShowImageView owner;
    final e entry;

    SetDataRunnable(final UploadShowImageView owner, final e entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Reruns the width check, so this may post itself again.
        owner.setData(entry);
    }
}
