/*
 * Starts the tutorial video once its player is ready, looping and muted by setting both channel
 * volumes to 0. DismissListener kind 0 stops this playback when the dialog closes.
 */
package app.jalsanex;

import android.media.MediaPlayer;
import android.widget.VideoView;

import viewbinding.TutorialDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TutorialDialogBinding dialogBinding;

    public VideoPreparedListener(TutorialDialogBinding videoDialogBinding) {
        this.dialogBinding = videoDialogBinding;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        TutorialDialogBinding videoDialogBinding = this.dialogBinding;
        Intrinsics.checkNotNullParameter(videoDialogBinding, "$dialogBinding");
        // Looping and volume are set before start, so the first play already loops silently.
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0.0f, 0.0f);
        ((VideoView) videoDialogBinding.videoView).start();
    }
}
