/*
 * Runs 300 ms after playback starts: sets the inner video view to center-crop scaling and the play
 * state to 4, printing any exception instead of passing it on.
 */
package com.lantafen.view;

class VideoScaleTask implements Runnable {
    final VideoPreparedListener preparedListener;

    VideoScaleTask(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void run() {
        try {
            preparedListener.videoView.videoView.setScalableType(com.yqritc.scalable.ScalableType.CENTER_CROP);
            preparedListener.videoView.setPlayState(4);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
