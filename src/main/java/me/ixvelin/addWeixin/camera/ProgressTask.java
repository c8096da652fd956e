/*
 * Timer for one recording. The worker thread wakes about every 10 ms and publishes the elapsed
 * milliseconds, and the main thread turns each value into a progress bar position and a countdown
 * label. It runs until stopRecording cancels it or until maxSeconds * 100 ticks pass.
 */
package me.ixvelin.addWeixin.camera;

import android.os.AsyncTask;

import me.ixvelin.addWeixin.log.Logger;

class ProgressTask extends AsyncTask {

	final RecorderActivity activity;
	ProgressTask(RecorderActivity activity) {
		this.activity=activity;
	}

	@Override
	protected Object doInBackground(Object... param) {
		int ticks = 0;
		long startTime = System.currentTimeMillis();
		// Caps the loop at maxSeconds * 100 + 1 ticks of at least 10 ms each. cancel(true)
		// interrupts the sleep, the exception is logged, and the loop then sees isCancelled and
		// exits.
		while (ticks <= activity.maxSeconds * 100 && !isCancelled()) {
			try {

				Thread.sleep(10);
				publishProgress((int) (System.currentTimeMillis() - startTime));
				ticks++;
			} catch (Exception e) {
				Logger.info("makemachine", e.getMessage());
			}
		}

		return null;
	}

	/**
	 * Runs only when the loop ends by itself, because a cancelled AsyncTask gets onCancelled
	 * instead.
	 */
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		Logger.warn("record stop", " 1 ");
		activity.timeText.setText("30s");

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setProgress(0);
		activity.timeText.setText("30s");
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);

		// Updates already queued before cancel(true) can still arrive here, and they only reset
		// the label.
		if (isCancelled()) {
			activity.timeText.setText("30s");
		} else {
			int i=(Integer) values[0];
			activity.progressBar.incrementProgressBy(i);
			int currentTime = (Integer) values[0];
			// Progress is in hundredths of a second: 2500 ms elapsed gives 250, which matches the
			// max of maxSeconds * 100 set in initViews.
			activity.progressBar.setProgress(currentTime / 10);
			// Maps progress onto a 30 s scale. With max 3100 and progress 1550, t = 15, so the
			// label reads 15s.
			int t = (int) (activity.progressBar.getProgress() * 1.0f * 30 / activity.progressBar.getMax());
			int rest = 30 - t;
			activity.timeText.setText(rest+"s");
			Logger.debug("recording ", " >>" + activity.progressBar.getMax() + ">>" + activity.progressBar.getProgress());
		}
	}
}
