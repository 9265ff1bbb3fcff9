/*
 * Holds the five class scores from one model run, in output order: drawings, hentai, neutral,
 * porn, sexy. Equality uses Float.compare on each field, so NaN equals NaN and 0.0 differs from
 * -0.0, unlike ==. hashCode folds the fields in that same order with factor 31. toString uses the
 * prefix "Scores".
 */
package app.jalsanex;

public final class NsfwScores {
    public final float drawings;
    public final float hentai;
    public final float neutral;
    public final float porn;
    public final float sexy;

    public NsfwScores(float drawings, float hentai, float neutral, float porn, float sexy) {
        this.drawings = drawings;
        this.hentai = hentai;
        this.neutral = neutral;
        this.porn = porn;
        this.sexy = sexy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NsfwScores)) {
            return false;
        }
        NsfwScores nsfwScores = (NsfwScores) obj;
        return Float.compare(this.drawings, nsfwScores.drawings) == 0 && Float.compare(this.hentai, nsfwScores.hentai) == 0 && Float.compare(this.neutral, nsfwScores.neutral) == 0 && Float.compare(this.porn, nsfwScores.porn) == 0 && Float.compare(this.sexy, nsfwScores.sexy) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.sexy) + ((Float.hashCode(this.porn) + ((Float.hashCode(this.neutral) + ((Float.hashCode(this.hentai) + (Float.hashCode(this.drawings) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Scores(drawings=" + this.drawings + ", hentai=" + this.hentai + ", neutral=" + this.neutral + ", porn=" + this.porn + ", sexy=" + this.sexy + ")";
    }
}
