/*
 * Jumps the list to the position stored in initialIndex, then resets it to 0 so the jump happens
 * only once; a value of 0 means no jump is pending.
 */
package com.lantafen.view;

class ScrollRestoreTask implements Runnable {
    final CardUserHomeView userHomeView;

    ScrollRestoreTask(CardUserHomeView userHomeView) {
        this.userHomeView = userHomeView;
    }

    @Override
    public void run() {
        try {
            if (userHomeView.initialIndex != 0) {
                userHomeView.listView.setSelection(userHomeView.initialIndex);
                userHomeView.initialIndex = 0;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
