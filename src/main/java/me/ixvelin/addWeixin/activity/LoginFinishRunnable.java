/*
 * Finishes the login screen; LoginCallback posts it so that finish runs on the UI thread.
 */
package me.ixvelin.addWeixin.activity;

class LoginFinishRunnable implements Runnable {

    final LoginCallback owner;

    LoginFinishRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
