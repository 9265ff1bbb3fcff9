/*
 * Once a MediaPlayer is prepared, sets it to loop and to scale with cropping (mode 2 is
 * MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING). Both kinds apply the same settings.
 */
package app.removal.ui;

import android.media.MediaPlayer;

import com.tortenia.removalfree.activities.IntroductionActivity;

public final class LoopingVideoListener implements MediaPlayer.OnPreparedListener {
    public final int kind;

    public LoopingVideoListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVideoScalingMode(2);
                return;
            default:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVideoScalingMode(2);
                return;
        }
    }
}
