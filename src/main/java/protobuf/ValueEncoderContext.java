/*
 * Lets a ValueEncoder write one value into the field that ProtobufDataEncoder.add prepared. add
 * sets fieldDescriptor and skipDefault and clears valueWritten before each call.
 */
package protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ValueWriter;

import java.io.IOException;

public final class ValueEncoderContext implements ValueWriter {
    public final ProtobufDataEncoder encoder;
    public FieldDescriptor fieldDescriptor;
    public boolean valueWritten = false;
    public boolean skipDefault = false;

    public ValueEncoderContext(ProtobufDataEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    @NonNull
    public ValueWriter add(@Nullable String value) throws IOException {
        // A second add on the same field throws. A string goes through the data encoder's general
        // add, so skipDefault drops an empty string, and a boolean is written as varint 1 or 0.
        if (valueWritten) {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        encoder.add(fieldDescriptor, value, skipDefault);
        return this;
    }

    @Override
    @NonNull
    public ValueWriter add(boolean value) throws IOException {
        if (valueWritten) {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        encoder.encodeInt32(fieldDescriptor, value ? 1 : 0, skipDefault);
        return this;
    }
}
