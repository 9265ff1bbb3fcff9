/*
 * Shows generated fill results in a RecyclerView, one row per entry in items, and reports taps
 * through onItemClick. onCreateViewHolder inflates a row and looks up its five child views.
 * onBindViewHolder fills a row from its entry: the origin entry shows pendingBitmap or a
 * placeholder, an NSFW entry shows a fixed placeholder with a badge, and any other entry loads its
 * url with Glide while a spinner shows. Taps go through ResultClickAction, which moves
 * selectedPosition and redraws the old and new rows.
 */
package app.jalsanex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.y_2;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tortenia.removalfree.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.removal.ui.ClickActionListener;

/**
 * Adapter for the result list. items holds JalsaNexResult entries, selectedPosition is -1 while
 * nothing is selected, and pendingBitmap is the image for the origin entry.
 */
public final class JalsaNexResultAdapter extends RecyclerView.Adapter {

    /**
     * Rows read entries by position at bind time, so a change to this list needs a matching notify
     * call before RecyclerView redraws the rows.
     */
    public final ArrayList<JalsaNexResult> items;

    /**
     * Called by ResultClickAction with the tapped entry. The constructor only accepts a
     * JalsaNexCallback here.
     */
    public final Function1 onItemClick;

    /**
     * Read each time the origin row is bound, and null shows a placeholder. After this field is
     * set, the origin row has to be rebound before the new image shows.
     */
    public Bitmap pendingBitmap;
    /**
     * ResultClickAction checks for -1 so that it redraws the old row only when one was actually
     * selected.
     */
    public int selectedPosition = -1;

    public JalsaNexResultAdapter(JalsaNexCallback jalsaNexCallback) {
        this.onItemClick = jalsaNexCallback;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean selected;
        ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
        JalsaNexResult jalsaNexResult = this.items.get(position);
        // Only the row at selectedPosition gets the selected background. While selectedPosition is
        // -1, no row matches.
        if (position != this.selectedPosition) {
            selected = false;
        } else {
            selected = true;
        }
        // Non-origin rows are labelled by their list position, so the entry at position 2 reads
        // "#2". The label therefore follows list order, not anything stored in the result.
        String label = jalsaNexResult.isOrigin ? resultViewHolder.itemView.getContext().getString(R.string.OROrigin) : "#" + position;
        Intrinsics.checkNotNull(label);
        Bitmap bitmap = this.pendingBitmap;
        y_2 binding = resultViewHolder.binding;
        ((FrameLayout) binding.y).setOnClickListener(new ClickActionListener(3, new ResultClickAction(resultViewHolder, this)));
        ((View) binding.D).setBackgroundResource(selected ? R.drawable.bg_ai_fill_result_selected : R.drawable.bg_ai_fill_result_idle);
        ((TextView) binding.C).setText(label);
        ((TextView) binding.C).setVisibility(View.VISIBLE);
        ((TextView) binding.A).setVisibility(jalsaNexResult.isNsfw ? View.VISIBLE : View.GONE);
        ((ProgressBar) binding.z).setVisibility(View.GONE);
        // A load still running for the row's previous item is cancelled, so it can't land here.
        Glide.with((View) binding.B).clear((View) binding.B);
        // The origin entry never goes through Glide. Its image comes from pendingBitmap alone.
        if (jalsaNexResult.isOrigin) {
            if (bitmap != null) {
                ((AppCompatImageView) binding.B).setImageBitmap(bitmap);
                return;
            } else {
                ((AppCompatImageView) binding.B).setImageResource(R.drawable.bg_ai_fill_result_placeholder);
                return;
            }
        }
        // NSFW entries skip the network load entirely.
        if (!jalsaNexResult.isNsfw) {
            ((ProgressBar) binding.z).setVisibility(View.VISIBLE);
            Context context = ((FrameLayout) binding.y).getContext();
            if (context == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            RequestManager manager = Glide.with(context);
            manager.getClass();
            RequestBuilder request = manager.asDrawable().load(jalsaNexResult.url).centerCrop();
            // The listener hides the spinner shown above when the load ends, whether it succeeds
            // or fails.
            request.listener(new ResultHolder(resultViewHolder)).into((AppCompatImageView) binding.B);
            return;
        }
        ((AppCompatImageView) binding.B).setImageResource(R.drawable.bg_ai_fill_nsfw_placeholder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_ai_fill_result, recyclerView, false);
        // missingId always holds the id being looked up, so the exception names the first missing
        // view. The lookup order decides which id gets reported.
        int missingId = R.id.loadingIndicator;
        ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(itemView, R.id.loadingIndicator);
        if (loadingIndicator != null) {
            missingId = R.id.nsfwBadge;
            TextView nsfwBadge = (TextView) ViewBindings.findChildViewById(itemView, R.id.nsfwBadge);
            if (nsfwBadge != null) {
                missingId = R.id.resultImage;
                AppCompatImageView resultImage = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.resultImage);
                if (resultImage != null) {
                    missingId = R.id.resultLabel;
                    TextView resultLabel = (TextView) ViewBindings.findChildViewById(itemView, R.id.resultLabel);
                    if (resultLabel != null) {
                        missingId = R.id.selectedRing;
                        View selectedRing = ViewBindings.findChildViewById(itemView, R.id.selectedRing);
                        if (selectedRing != null) {
                            return new ResultViewHolder(new y_2((FrameLayout) itemView, loadingIndicator, nsfwBadge, resultImage, resultLabel, selectedRing, 7));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
}
