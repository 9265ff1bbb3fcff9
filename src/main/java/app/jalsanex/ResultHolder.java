package app.jalsanex;

/**
 * Wraps one ResultViewHolder; JalsaNexResultAdapter builds one per image load.
 */
public final class ResultHolder {
    public final ResultViewHolder holder;

    public ResultHolder(ResultViewHolder resultViewHolder) {
        this.holder = resultViewHolder;
    }
}
