/*
 * Value holder for a single flag, throttled. Equality, hash and string form depend on that flag
 * alone, so any two instances with the same flag are equal.
 */
package app.jalsanex;

public final class JalsaNexUsageAccess {
    public final boolean throttled;

    public JalsaNexUsageAccess(boolean throttled) {
        this.throttled = throttled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalsaNexUsageAccess)) {
            return false;
        }
        return this.throttled == ((JalsaNexUsageAccess) obj).throttled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.throttled);
    }

    @Override
    public final String toString() {
        return "JalsaNexUsageAccess(throttled=" + this.throttled + ")";
    }
}
