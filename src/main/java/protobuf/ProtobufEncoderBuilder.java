/*
 * Collects per-class object encoders for protobuf encoding, with a shared BuiltInEncoder(2) as the
 * fallback.
 */
package protobuf;

import app.encoding.ObjectEncoder;

import app.json.BuiltInEncoder;

import config.EncoderConfig;

import java.util.HashMap;

public final class ProtobufEncoderBuilder implements EncoderConfig {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final BuiltInEncoder fallbackEncoder = DEFAULT_FALLBACK_ENCODER;

    public static final BuiltInEncoder DEFAULT_FALLBACK_ENCODER = new BuiltInEncoder(2);

    public ProtobufEncoderBuilder() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
    }

    @Override
    public final EncoderConfig register(Class type, ObjectEncoder encoder) {
        // Registering a class replaces any earlier object encoder for it and removes a value
        // encoder for the same class, so each class maps to one kind of encoder.
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }
}
