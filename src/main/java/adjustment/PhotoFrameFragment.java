/*
 * Shows a horizontal strip of photo frame choices over a small preview of the image being edited,
 * and wires the accept, close and back actions for that screen. onCreateView loads the source
 * bitmap, either from the hosting RemovalActivity or, failing that, from the app-private file
 * "INTERNAL_PASS_BITMAP", makes a thumbnail of it and builds filtersDataset. onViewCreated then
 * needs that array to build the adapter, so the two callbacks must run in that order, which the
 * Fragment lifecycle provides. It also binds the child views and shows a one-time tip on the first
 * visit. Any failure while loading the image is rethrown unchanged.
 */
package adjustment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.a3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.n0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.Pair;
import kotlin.Triple;
import databinding.AdjustmentBinding;
import callbacks.EditingListener;
import app.editor.listeners.FilterListAdapter;
import app.editor.listeners.FrameSelectionListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

/**
 * Registered as the FrameSelectionListener of the FilterListAdapter it creates, so the list
 * reports choices back to this fragment.
 */
public final class PhotoFrameFragment extends Fragment implements FrameSelectionListener {
    public static final int DEFAULT_INDEX = 0;

    public AdjustmentBinding viewBinding;

    public FilterListAdapter viewAdapter;

    public LinearLayoutManager viewManager;

    /**
     * One entry per list row, in display order: a Pair of label and flag, the shared thumbnail,
     * and a drawable id (0 for the first, unframed row).
     */
    public Triple[] filtersDataset;

    /**
     * Cleared in onDestroy so the fragment keeps no reference to it once destroyed.
     */
    public EditingListener editingListener;

    /**
     * The downscaled preview that every row of filtersDataset shares.
     */
    public Bitmap smallImage;

    /**
     * fullImage and originalImage both start as the same source bitmap object.
     */
    public Bitmap fullImage;

    public Bitmap originalImage;

    public boolean isSourceReady;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything up to the inflate is wrapped so that checked exceptions, such as an
        // IOException from the file stream, reach the caller through rethrow.
        try {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            FragmentActivity activity = getActivity();
            final RemovalActivity removalActivity = activity instanceof RemovalActivity ? (RemovalActivity) activity : null;
            // The activity's in-memory bitmap is preferred; the saved file is read only when there
            // is no RemovalActivity or it returns null.
            Bitmap sourceBitmap = removalActivity != null ? removalActivity.getEditorSourceBitmap() : null;
            if (sourceBitmap == null) {
                // try-with-resources closes the stream even when decoding fails.
                try (InputStream stream = requireContext().openFileInput("INTERNAL_PASS_BITMAP")) {
                    sourceBitmap = BitmapFactory.decodeStream(stream);
                }
                // Throws if the file held nothing decodable, rather than letting a null bitmap
                // reach the scaling code.
                Intrinsics.checkNotNullExpressionValue(sourceBitmap, "decodeStream(...)");
            }
            this.fullImage = sourceBitmap;
            this.originalImage = sourceBitmap;
            // The preview thumbnail is scaled down so that its longer side is about 256 px
            double longerSide = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()) * 1.0d;
            double thumbnailSide = 256;
            Bitmap thumbnail = sourceBitmap;
            // Images whose longer side is already under 256 are reused as-is. For example, 200x100
            // gives a thumbnail that is the source bitmap itself.
            if (!(longerSide < thumbnailSide)) {
                // Both sides are divided by the same factor, so the aspect ratio is kept. For
                // example, 1024x768 gives scale 4.0 and a 256x192 thumbnail; casting to int
                // truncates any fraction.
                double scale = longerSide / thumbnailSide;
                thumbnail = Bitmap.createScaledBitmap(sourceBitmap, (int) ((sourceBitmap.getWidth() * 1.0d) / scale), (int) ((sourceBitmap.getHeight() * 1.0d) / scale), false);
                Intrinsics.checkNotNullExpressionValue(thumbnail, "createScaledBitmap(...)");
            }
            this.smallImage = thumbnail;
            // The label of the first row comes from a string resource, while the others use "#1"
            // to "#35". The drawable ids are not consecutive, so a row's position in this array,
            // not its label number, decides which frame it shows.
            this.filtersDataset = new Triple[]{new Triple(new Pair(getString(R.string.OROrigin), Boolean.FALSE), thumbnail, 0), new Triple(new Pair("#1", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_1)), new Triple(new Pair("#2", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_2)), new Triple(new Pair("#3", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_3)), new Triple(new Pair("#4", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_4)), new Triple(new Pair("#5", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_5)), new Triple(new Pair("#6", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_7)), new Triple(new Pair("#7", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_8)), new Triple(new Pair("#8", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_9)), new Triple(new Pair("#9", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_10)), new Triple(new Pair("#10", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_11)), new Triple(new Pair("#11", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_14)), new Triple(new Pair("#12", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_15)), new Triple(new Pair("#13", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_16)), new Triple(new Pair("#14", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_17)), new Triple(new Pair("#15", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_18)), new Triple(new Pair("#16", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_19)), new Triple(new Pair("#17", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_21)), new Triple(new Pair("#18", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_22)), new Triple(new Pair("#19", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_23)), new Triple(new Pair("#20", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_24)), new Triple(new Pair("#21", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_26)), new Triple(new Pair("#22", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_28)), new Triple(new Pair("#23", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_32)), new Triple(new Pair("#24", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_33)), new Triple(new Pair("#25", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_35)), new Triple(new Pair("#26", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_36)), new Triple(new Pair("#27", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_37)), new Triple(new Pair("#28", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_38)), new Triple(new Pair("#29", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_thin_1)), new Triple(new Pair("#30", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_thin_2)), new Triple(new Pair("#31", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_thin_3)), new Triple(new Pair("#32", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_thin_4)), new Triple(new Pair("#33", Boolean.FALSE), thumbnail, Integer.valueOf(R.drawable.frame_thin_5)), new Triple(new Pair("#34", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_thin_6)), new Triple(new Pair("#35", Boolean.TRUE), thumbnail, Integer.valueOf(R.drawable.frame_thin_7))};
            return inflater.inflate(R.layout.fragment_photo_frame, container, false);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        this.editingListener = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Horizontal and not reversed, so row 0 is at the left edge.
        this.viewManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        Triple[] filterTemplateArr = this.filtersDataset;
        if (filterTemplateArr == null) {
            // Reached only if onCreateView did not finish setting the array.
            Intrinsics.throwUninitializedPropertyAccessException("filtersDataset");
            throw null;
        }
        this.viewAdapter = new FilterListAdapter(filterTemplateArr, this);
        View rootView = requireView();
        // missingId is advanced before each lookup, so when one fails the exception below names
        // exactly that view.
        int missingId = R.id.acceptImageView;
        ImageView acceptImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.acceptImageView);
        if (acceptImageView != null) {
            missingId = R.id.closeImageView;
            ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeImageView);
            if (closeImageView != null) {
                missingId = R.id.photoFramgeRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.photoFramgeRecyclerView);
                if (recyclerView != null) {
                    missingId = R.id.titleTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
                    if (textView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        this.viewBinding = new AdjustmentBinding(acceptImageView, closeImageView, recyclerView, textView);
                        // Safe to fix the size here because the array behind the adapter never
                        // changes length.
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager layoutManager = this.viewManager;
                        if (layoutManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewManager");
                            throw null;
                        }
                        recyclerView.setLayoutManager(layoutManager);
                        FilterListAdapter adapter = this.viewAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                            throw null;
                        }
                        recyclerView.setAdapter(adapter);
                        AdjustmentBinding adjustmentBinding = this.viewBinding;
                        if (adjustmentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                            throw null;
                        }
                        // Both click listeners get this fragment plus an index, 0 for accept and 1
                        // for close, to tell the two buttons apart.
                        adjustmentBinding.acceptImageView.setOnClickListener(new PhotoFrameClickListener(this, 0));
                        AdjustmentBinding adjustmentBinding2 = this.viewBinding;
                        if (adjustmentBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                            throw null;
                        }
                        adjustmentBinding2.closeImageView.setOnClickListener(new PhotoFrameClickListener(this, 1));
                        ComponentActivity activity = getActivity();
                        if (activity != null) {
                            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                // Tied to the view lifecycle owner, so the back callback is
                                // removed when this view is destroyed and is not added twice after
                                // the view is recreated.
                                onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), new n0_2(this, 3));
                            }
                        }
                        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        // The flag defaults to false, so the tip is shown only on the first visit.
                        // It is written before the tip is posted, so it stays set even if that
                        // visit is left early.
                        if (!sharedPreferences.getBoolean("PREFERENCE_SHOW_TIPS_FRAME", false)) {
                            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                            editorEdit.putBoolean("PREFERENCE_SHOW_TIPS_FRAME", true);
                            // apply() writes in the background, and the in-memory preference value
                            // is updated at once.
                            editorEdit.apply();
                            Activity activity2 = getActivity();
                            if (activity2 != null) {
                                activity2.runOnUiThread(new a3_2(7, this));
                            }
                        }
                        return;
                    }
                }
            }
        }
        // Thrown when any of the four child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
