package app.listeners;

import android.media.MediaPlayer;


/** Loop the intro video and set scaling mode. */
public final class VideoLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoLoopPreparedListener() { /* no-arg */ }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        // The video fills the view and is cropped as needed.
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }
}
