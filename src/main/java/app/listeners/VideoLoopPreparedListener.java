package app.listeners;

import android.media.MediaPlayer;

import com.tortenia.removalfree.activities.IntroductionActivity;

/** Loop the intro video and set scaling mode. */
public final class VideoLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoLoopPreparedListener() { /* no-arg */ }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        // Mode 2 is MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, so the video fills
        // the view and is cropped as needed.
        mp.setVideoScalingMode(2);
    }
}
