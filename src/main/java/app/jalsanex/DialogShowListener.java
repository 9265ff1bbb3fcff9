/*
 * Starts the AI fill tutorial video once its dialog is shown. The activity supplies the package
 * name and the dialog binding supplies the video view.
 */
package app.jalsanex;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.VideoView;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import viewbinding.TutorialDialogBinding;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final JalsaNexActivity activity;
    public final TutorialDialogBinding dialogBinding;

    public DialogShowListener(JalsaNexActivity activity, TutorialDialogBinding tutorialDialogBinding) {
        this.activity = activity;
        this.dialogBinding = tutorialDialogBinding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        StringBuilder sb = new StringBuilder("android.resource://");
        sb.append(this.activity.getPackageName());
        sb.append('/');
        sb.append(R.raw.ai_fill_tutorial);
        Uri videoUri = Uri.parse(sb.toString());
        ((VideoView) this.dialogBinding.videoView).setVideoURI(videoUri);
        ((VideoView) this.dialogBinding.videoView).setOnPreparedListener(new VideoPreparedListener(this.dialogBinding));
    }
}
