package callbacks;

import android.app.Activity;
import android.graphics.Bitmap;

/** Receives what an editing tool makes of the editor's photo; RemovalActivity implements it. */
public interface EditingListener {
    /** A preview of the edit, shown while the tool is open. */
    void didProcessEditingWithImage(Activity activity, Bitmap bitmap);

    /** The tool was accepted: bitmap is the edited photo. */
    void didFinishEditingWithImage(Activity activity, Bitmap bitmap);

    /** The tool was closed without changing the photo. */
    void didCancelEditing(Activity activity);
}
