/*
 * Handler that only carries Runnables posted by ExchangeManager; handleMessage ignores messages,
 * and the default constructor binds it to the constructing thread's looper.
 */
package me.ixvelin.addWeixin.core;

import android.os.Handler;
import android.os.Message;

class ExchangeHandler extends Handler {
    ExchangeHandler(ExchangeManager manager) {
        super();
        this.manager = manager;
    }

    final ExchangeManager manager;

    @Override
    public void handleMessage(Message msg) {
    }
}
