/*
 * Calls refreshUserInfo on the user home view, printing any exception instead of passing it to the
 * caller of run.
 */
package com.lantafen.view;

class UserHomeRefreshTask implements Runnable {
    final CardUserHomeView userHomeView;

    UserHomeRefreshTask(CardUserHomeView userHomeView) {
        this.userHomeView = userHomeView;
    }

    @Override
    public void run() {
        try {
            userHomeView.refreshUserInfo();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
