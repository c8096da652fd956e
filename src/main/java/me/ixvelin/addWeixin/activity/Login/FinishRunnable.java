/*
 * Closes the login activity; LoginEventListener posts it to the UI thread.
 */
package me.ixvelin.addWeixin.activity.Login;

class FinishRunnable implements Runnable {
    final LoginEventListener parent;

    FinishRunnable(LoginEventListener parent) {
        this.parent = parent;
    }

    @Override public void run() {
        parent.activity.finish();
    }
}
