/*
 * Encodes objects for the JSON writer in one of two modes chosen by kind. Kind 0, which
 * EncoderRegistry uses as its fallback, reports that no encoder exists for the object's class.
 * Kind 1 treats the object as a Map.Entry and adds its key and value through the context as two
 * fields, each of which is then written according to its type.
 */
package app.json;

import androidx.annotation.NonNull;

import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import protobuf.ProtobufDataEncoder;

import java.io.IOException;
import java.util.Map;

// Kind 1 writes a map entry as key and value fields; every other kind rejects the value.
public final class MapEntryEncoder implements ObjectEncoder {
        public final int kind;

        public MapEntryEncoder(int kind) {
            this.kind = kind;
        }

        @Override
        public final void encode(@NonNull Object obj, @NonNull Object context) throws IOException {
            switch (kind) {
                case 0:
                    // The message carries the canonical class name so the unsupported type can be
                    // identified.
                    throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
                case 1: {
                    // The cast throws ClassCastException if kind 1 receives anything other than a
                    // Map.Entry.
                    Map.Entry entry = (Map.Entry) obj;
                    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
                    ctx.add(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
                    ctx.add(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
                    return;
                }
                default:
                    throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
        }

}
