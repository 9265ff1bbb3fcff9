package app.jalsanex;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Wraps one ResultViewHolder; JalsaNexResultAdapter builds one per image load.
 */
public final class ResultHolder implements RequestListener<Drawable> {
    public final ResultViewHolder holder;

    public ResultHolder(ResultViewHolder resultViewHolder) {
        this.holder = resultViewHolder;
    }

    /** The load is over, with or without an image: the row's loading indicator goes. */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ((ProgressBar) holder.binding.z).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        ((ProgressBar) holder.binding.z).setVisibility(View.GONE);
        return false;
    }
}
