package app.jalsanex;

import kotlin.jvm.internal.Intrinsics;

public final class JalsaNexResult {
    public final boolean isNsfw;
    public final boolean isOrigin;
    public final String url;

    /**
     * Bit 2 of defaults forces isNsfw to false and bit 4 forces isOrigin to false, whatever the
     * flags passed say. For example, defaults = 6 with both flags true gives both false. Bits unset
     * keep the passed values.
     */
    public JalsaNexResult(String url, boolean isNsfw, boolean isOrigin, int defaults) {
        Intrinsics.checkNotNullParameter(url, "url");
        isNsfw = (defaults & 2) != 0 ? false : isNsfw;
        isOrigin = (defaults & 4) != 0 ? false : isOrigin;
        this.url = url;
        this.isNsfw = isNsfw;
        this.isOrigin = isOrigin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalsaNexResult)) {
            return false;
        }
        JalsaNexResult jalsaNexResult = (JalsaNexResult) obj;
        return Intrinsics.areEqual(this.url, jalsaNexResult.url) && this.isNsfw == jalsaNexResult.isNsfw && this.isOrigin == jalsaNexResult.isOrigin;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isOrigin) + ((Boolean.hashCode(this.isNsfw) + (this.url.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "JalsaNexResult(url=" + this.url + ", isNsfw=" + this.isNsfw + ", isOrigin=" + this.isOrigin + ")";
    }
}
