package app.jalsanex;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import binding.VideoDialogBinding;
import checks.Strings2;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoDialogBinding dialogBinding;

    public VideoPreparedListener(VideoDialogBinding videoDialogBinding) {
        this.dialogBinding = videoDialogBinding;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        float[] f10 = JalsaNexActivity.VALUES;
        VideoDialogBinding videoDialogBinding = this.dialogBinding;
        Strings2.checkParameter("$dialogBinding", videoDialogBinding);
        // Looping with zero volume on both channels makes the preview repeat silently until
        // playback is stopped.
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0.0f, 0.0f);
        ((VideoView) videoDialogBinding.videoView).start();
    }
}
