/*
 * Posted for the data-refresh event, it tells the adapter from createAdapter2 that the data
 * changed. It swallows any exception, such as a null adapter after removal.
 */
package com.lantafen.view.newcard.view;

class NotifyDataRunnable implements Runnable {
	final LogicEventListener listener;

	NotifyDataRunnable(LogicEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			listener.view.createAdapter2().notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
