package app.jalsanex;

import kotlin.jvm.internal.Intrinsics;

public final class JalsaNexResult {
    public final boolean isNsfw;
    public final boolean isOrigin;
    public final String url;

    /**
     * Bit 2 of i forces isNsfw to false and bit 4 forces isOrigin to false, whatever z and z2 say.
     * For example, i = 6 with z = z2 = true gives both false. Bits unset keep the passed values.
     */
    public JalsaNexResult(String str, boolean z, boolean z2, int i) {
        Intrinsics.checkNotNullParameter(str, "url");
        z = (i & 2) != 0 ? false : z;
        z2 = (i & 4) != 0 ? false : z2;
        this.url = str;
        this.isNsfw = z;
        this.isOrigin = z2;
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
