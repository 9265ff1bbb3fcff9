/*
 * Holds a field name with a map of properties as one value. Equality and hashing use both parts.
 * withoutProperties builds a descriptor with an empty map, and tagged pairs a name with a fixed
 * tag in a TaggedName.
 */
package app.encoding;

import common.TaggedName;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static TaggedName tagged(String name) {
        return new TaggedName(name, 21);
    }

    public static FieldDescriptor withoutProperties(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // Both fields must be non-null, because equals is called on them directly.
        if (this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes properties + 31 * name, so descriptors that are equal by equals() also get
        // equal hashes.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the property values, never their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
