package app.jalsanex;

/**
 * Five scores in the classifier's output order, indices 0 to 4: drawings, hentai, neutral, porn,
 * sexy. Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, unlike ==.
 */
public final class NsfwScores {
    public final float drawings;
    public final float hentai;
    public final float neutral;
    public final float porn;
    public final float sexy;

    public NsfwScores(float f10, float f11, float f12, float f13, float f14) {
        this.drawings = f10;
        this.hentai = f11;
        this.neutral = f12;
        this.porn = f13;
        this.sexy = f14;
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
