/*
 * Groups three collections from one generation run: the results list and the maps named downloaded
 * and blended. Equality and hashing compare all three by content, so two instances holding equal
 * entries are equal. The constructor stores the passed collections as they are, so later changes
 * to them show through this object.
 */
package app.jalsanex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedGeneration {

    public final Map blended;

    public final Map downloaded;

    public final List results;

    public PreparedGeneration(ArrayList results, LinkedHashMap downloaded, LinkedHashMap blended) {
        this.results = results;
        this.downloaded = downloaded;
        this.blended = blended;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedGeneration)) {
            return false;
        }
        PreparedGeneration preparedGeneration = (PreparedGeneration) obj;
        return Intrinsics.areEqual(this.results, preparedGeneration.results) && Intrinsics.areEqual(this.downloaded, preparedGeneration.downloaded) && Intrinsics.areEqual(this.blended, preparedGeneration.blended);
    }

    @Override
    public final int hashCode() {
        // Folds results, then downloaded, then blended, multiplying by 31 between steps.
        return this.blended.hashCode() + ((this.downloaded.hashCode() + (this.results.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PreparedGeneration(results=" + this.results + ", downloaded=" + this.downloaded + ", blended=" + this.blended + ")";
    }
}
