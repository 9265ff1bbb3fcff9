/*
 * Prepared-listener that makes the MediaPlayer loop and scale its video to fill the view, cropping
 * any overflow.
 */
package introduction;

import android.media.MediaPlayer;

public final class LoopingVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }
}
