/*
 * Toggles playback of the activity's VideoView on a play-button click. It swaps the button icon
 * and starts or stops the once-per-second progress task to match the new state.
 */
package fentario.mchatcore.videotranslate;

import android.view.View;
import android.widget.ImageView;

import me.ixvelin.addWeixin.R;

class PlayClickListener implements View.OnClickListener {
    final PreparedListener preparedListener;

    PlayClickListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void onClick(View v) {
        ImageView image = (ImageView) v;
        // The activity is reached through preparedListener, which creates this listener inside
        // onPrepared.
        if (preparedListener.activity.videoView.isPlaying()) {
            preparedListener.activity.videoView.pause();
            preparedListener.activity.stopLoading();
            image.setImageResource(R.mipmap.icn_play_big);

        } else {
            preparedListener.activity.videoView.start();
            preparedListener.activity.startLoading();
            image.setImageResource(R.mipmap.icn_stop);
        }
    }
}
