/*
 * Entry point that encodes one top-level object to a stream in protobuf format, using the encoder
 * maps and fallback given at construction.
 */
package protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;

import app.json.BuiltInEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoder {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ProtobufEncoder(
            HashMap objectEncoders,
            HashMap valueEncoders,
            BuiltInEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final void encode(@Nullable Object input, @NonNull OutputStream output)
            throws IOException {

        // A fresh ProtobufDataEncoder is made for each call, so its swappable output and shared
        // value context belong to this call only. A null input writes nothing.
        final ProtobufDataEncoder dataEncoder = new ProtobufDataEncoder(output,
                objectEncoders,
                valueEncoders,
                fallbackEncoder);

        if (input == null) {
            return;
        }

        // The top-level object needs an object encoder for its exact class, because the fallback
        // serves only nested fields. An unregistered top-level type therefore throws
        // EncodingException.
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(input.getClass());

        if (encoder != null) {
            encoder.encode(input, dataEncoder);
        } else {
            throw new EncodingException(
                    "No encoder for " + input.getClass());
        }
    }

}
