/*
 * Posted to the UI thread by ExchangeCallback, it asks the exchange screen to request its exchange
 * info again.
 */
package me.ixvelin.addWeixin.activity;

class ExchangeRefreshRunnable implements Runnable {

    final ExchangeCallback owner;

    ExchangeRefreshRunnable(ExchangeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.requestExchangeInfo();
    }
}
