/*
 * Writes a String or a Boolean as one JSON value through the ValueEncoderContext; EncoderRegistry
 * registers kind 0 for String and kind 1 for Boolean.
 */
package app.json;

import androidx.annotation.NonNull;

import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

import java.io.IOException;

// Kind 0 writes strings, any other kind writes booleans.
public final class ScalarEncoder implements ValueEncoder {
        public final int kind;

        public ScalarEncoder(int kind) {
            this.kind = kind;
        }

        @Override
        public final void encode(@NonNull Object obj, @NonNull Object ctx) throws IOException {
            switch (kind) {
                case 0: {
                    // A value of any other type fails this cast with ClassCastException.
                    String value = (String) obj;
                    ((ValueEncoderContext) ctx).add(value);
                    return;
                }
                default: {
                    // Unboxing a null Boolean would throw, but JsonObjectWriter.writeValue writes
                    // null itself before it looks up any encoder.
                    Boolean value = (Boolean) obj;
                    ((ValueEncoderContext) ctx).add((boolean) value);
                    return;
                }
            }
        }

}
