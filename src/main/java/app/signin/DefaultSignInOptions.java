/*
 * A shared options value with one DEFAULT instance. equals accepts any instance of the class once
 * five ObjectUtils.equal checks on null pairs agree, and hashCode is built from a constant array.
 */
package app.signin;

import apioptions.ApiOptions;

import encoding.ObjectUtils;

import java.util.Arrays;

public final class DefaultSignInOptions implements ApiOptions {
    public static final DefaultSignInOptions DEFAULT = new DefaultSignInOptions();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DefaultSignInOptions)) {
            return false;
        }

        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array never changes, so every instance returns the same hash.
        return Arrays.hashCode(new Object[] { Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null });
    }
}
