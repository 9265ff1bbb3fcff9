/*
 * Writes objects in protobuf wire format to an output stream and serves as the context that
 * registered ObjectEncoders call back into for each field. add dispatches on a value's runtime
 * type: strings, collections, maps, floating and integral numbers, booleans and byte arrays, then
 * registered object and value encoders, enums and the fallback encoder. Each field gets a tag of
 * its field number shifted left three bits, ORed with the wire type. Nested messages go through
 * encodeNested, which swaps the output field to measure the nested size before writing it, so
 * output is shared mutable state for the whole encode.
 */
package protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import builders.FieldDescriptorBuilder;

import com.google.android.gms.internal.ads.yj0;

import descriptors.DescriptorFactory;

import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.encoding.ValueEncoder;

import app.json.BuiltInEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

public final class ProtobufDataEncoder implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @NonNull
    public final Map objectEncoders;
    @NonNull
    public final Map valueEncoders;
    @NonNull
    public final ObjectEncoder fallbackEncoder;
    /**
     * Replaced by a counting stream during encodeNested's measuring pass and restored afterwards.
     * Every write goes to whatever stream this holds at the time.
     */
    public OutputStream output;

    public ProtobufDataEncoder(
            @NonNull OutputStream output,
            @NonNull Map objectEncoders,
            @NonNull Map valueEncoders,
            @NonNull ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * One context is reused for every value-encoded field. add resets its flag, descriptor and
     * skipDefault before each use.
     */
    public final ValueEncoderContext context = new ValueEncoderContext(this);

    /**
     * Reads the field number from the descriptor's Protobuf property, which must be a
     * ProtobufImpl. A field without that property throws EncodingException.
     */
    public static int getFieldNumber(
            @NonNull FieldDescriptor fieldDescriptor) {
        final Protobuf annotation =
                (Protobuf) fieldDescriptor.withProperties.get(Protobuf.class);
        if (annotation != null) {
            return ((ProtobufImpl) annotation).number;
        }
        throw new EncodingException(
                "Field has no @Protobuf config");
    }

    @Override
    @NonNull
    public ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor,
                                    @Nullable Object value) throws IOException {
        // Object values skip defaults, so null, empty strings or byte arrays, zero numbers and
        // empty nested messages write nothing.
        return add(fieldDescriptor, value, true);
    }

    @Override
    @NonNull
    public ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor,
                                    boolean value) throws IOException {
        // Booleans go out as varint 1 or 0, and with skipDefault true a false value writes
        // nothing.
        encodeInt32(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    @Override
    @NonNull
    public ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor,
                                    int value) throws IOException {
        encodeInt32(fieldDescriptor, value, true);
        return this;
    }

    @Override
    @NonNull
    public ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor,
                                    long value) throws IOException {
        encodeInt64(fieldDescriptor, value, true);
        return this;

    }

    @NonNull
    public final ProtobufDataEncoder add(@NonNull FieldDescriptor field,
                            @Nullable Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }

        if (obj instanceof CharSequence) {
            CharSequence string = (CharSequence) obj;
            if (skipDefault && string.length() == 0) {
                return this;
            }

            // Write the tag.
            final int number = getFieldNumber(field);
            final int wireType = 2; // length delimited.
            // For field 1 the tag is (1 << 3) | 2 = 0x0A. The length written after it counts UTF-8
            // bytes, not chars, so "é" has length 2.
            final int tag = (number << 3) | wireType;
            writeVarInt32(tag);

            // Write the length.
            byte[] bytes = string.toString().getBytes(UTF_8);
            int len = bytes.length;
            writeVarInt32(len);

            output.write(bytes);
            return this;
        }

        if (obj instanceof Collection) {
            // Each element is written as its own field with skipDefault false, so zero or empty
            // elements still appear and the element count is kept. A list of strings therefore
            // becomes repeated tagged entries.
            for (Object element : (Collection<?>) obj) {
                add(field, element, false);
            }
            return this;
        }

        if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                // Each map entry becomes a length-delimited nested message on this field, encoded
                // by entryEncoder. skipDefault false keeps entries whose encoding is empty.
                encodeNested(entryEncoder, field, entry, false);
            }
            return this;
        }

        // Double and Float must be checked before the general Number case, which would truncate
        // them through longValue.
        if (obj instanceof Double) {
            double value = (Double) obj;
            // The == 0 test also matches -0.0, so a negative zero is skipped like a positive zero.
            if (skipDefault && value == 0) {
                return this;
            }

            // Write the tag.
            final int number = getFieldNumber(field);
            final int wireType = 1; // 64bit.
            final int tag = (number << 3) | wireType;
            writeVarInt32(tag);

            // Write the double.
            byte[] bytes = ByteBuffer.allocate(8)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putDouble(value)
                    .array();
            output.write(bytes);
            return this;
        }

        if (obj instanceof Float) {
            float value = (Float) obj;
            if (skipDefault && value == 0) {
                return this;
            }

            // Write the tag.
            final int number = getFieldNumber(field);
            final int wireType = 5; // 32bit.
            final int tag = (number << 3) | wireType;
            writeVarInt32(tag);

            // Write the float.
            byte[] bytes = ByteBuffer.allocate(4)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putFloat(value)
                    .array();
            output.write(bytes);
            return this;
        }

        // Remaining numbers, such as Integer, Long or Short, are widened to long and use the
        // field's int64 encoding.
        if (obj instanceof Number) {
            encodeInt64(field, ((Number) obj).longValue(), skipDefault);
            return this;
        }

        if (obj instanceof Boolean) {
            encodeInt32(field, (Boolean) obj ? 1 : 0, skipDefault);
            return this;
        }

        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return this;
            }

            // Write the tag.
            final int number = getFieldNumber(field);
            final int wireType = 2;
            final int tag = (number << 3) | wireType;
            writeVarInt32(tag);

            // Write the bytes.
            int len = bytes.length;
            writeVarInt32(len);
            output.write(bytes);
            return this;
        }

        // Registered encoders are looked up by exact runtime class, so a subclass of a registered
        // type is not matched.
        final ObjectEncoder objectEncoder =
                (ObjectEncoder) objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, field, obj, skipDefault);
            return this;
        }

        final ValueEncoder valueEncoder =
                (ValueEncoder) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // The shared context is reset so that the value encoder can write exactly one value
            // for this field.
            ValueEncoderContext valueContext = context;
            valueContext.valueWritten = false;
            valueContext.fieldDescriptor = field;
            valueContext.skipDefault = skipDefault;
            valueEncoder.encode(obj, valueContext);
            return this;
        }

        // Enums are written by their number, or by ordinal when they are not a NumberedEnum. Both
        // paths always pass skipDefault true, so a constant with number or ordinal 0 writes
        // nothing, even inside a collection.
        if (obj instanceof NumberedEnum) {
            encodeInt32(field, ((NumberedEnum) obj).getNumber(), true);
        } else if (obj instanceof Enum<?>) {
            encodeInt32(field, ((Enum<?>) obj).ordinal(), true);
        } else {
            // Anything else is written as a nested message by the fallback encoder.
            encodeNested(fallbackEncoder, field, obj, skipDefault);
        }
        return this;
    }

    /**
     * Writes an int field using the annotation's encoding. Zero is skipped under skipDefault
     * before the annotation is checked, so a zero value on an unannotated field does not throw.
     */
    public final void encodeInt32(@NonNull FieldDescriptor field,
                            int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }

        Protobuf annotation =
                (Protobuf) field.withProperties.get(Protobuf.class);

        if (annotation == null) {
            throw new EncodingException(
                    "Field has no @Protobuf config");
        }

        ProtobufImpl config = (ProtobufImpl) annotation;
        final int number = config.number;

        // Encoding ordinal: 0 plain varint, 1 zigzag varint, 2 fixed width.
        switch (config.encoding.ordinal()) {
            case 0: {
                // Write the tag.
                final int tag = number << 3;
                // Plain varint uses wire type 0, so the tag is just number << 3. A negative value
                // is written as its 32-bit pattern in five bytes, so -1 becomes FF FF FF FF 0F.
                writeVarInt32(tag);

                // Write the integer.
                writeVarInt32(value);

                break;
            }

            // Zigzag maps small magnitudes to small numbers: 0 becomes 0, -1 becomes 1, 1 becomes
            // 2 and -2 becomes 3.
            case 1: {
                // Write the tag.
                final int tag = number << 3;
                writeVarInt32(tag);

                // Write the integer.
                int fixed = (value >> 31) ^ (value << 1);
                writeVarInt32(fixed);

                break;
            }

            // Fixed width writes four little-endian bytes, so 1 becomes 01 00 00 00.
            case 2: {
                // Write the tag.
                final int wireType = 5; // Fixed 32.
                final int tag = (number << 3) | wireType;
                writeVarInt32(tag);

                // Write the integer.
                byte[] bytes = ByteBuffer.allocate(4)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(value)
                        .array();
                output.write(bytes);

                break;
            }
        }
    }

    /**
     * Uses the same scheme as encodeInt32 with 64-bit values. Zigzag uses a 63-bit shift, fixed
     * width uses wire type 1 and eight bytes, and a negative plain varint takes ten bytes.
     */
    public final void encodeInt64(@NonNull FieldDescriptor field,
                            long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }

        Protobuf annotation =
                (Protobuf) field.withProperties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException(
                    "Field has no @Protobuf config");
        }

        ProtobufImpl config = (ProtobufImpl) annotation;
        final int number = config.number;
        // Encoding ordinal: 0 plain varint, 1 zigzag varint, 2 fixed width.
        switch (config.encoding.ordinal()) {
            case 0: {
                // Write the tag.
                final int tag = number << 3;
                writeVarInt32(tag);

                // Write the integer.
                writeVarInt64(value);

                break;
            }

            case 1: {
                // Write the tag.
                final int tag = number << 3;
                writeVarInt32(tag);

                // Write the integer.
                long fixed = (value >> 63) ^ (value << 1);
                writeVarInt64(fixed);

                break;
            }

            case 2: {
                // Write the tag.
                final int wireType = 1; // Fixed 64.
                final int tag = (number << 3) | wireType;
                writeVarInt32(tag);

                // Write the integer.
                byte[] bytes =
                        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                                .putLong(value)
                                .array();
                output.write(bytes);

                break;
            }
        }
    }

    public static final FieldDescriptor KEY_DESCRIPTOR;

    public static final FieldDescriptor VALUE_DESCRIPTOR;

    public static final BuiltInEncoder entryEncoder;

    static {
        FieldDescriptorBuilder keyBuilder = FieldDescriptor.builder("key");
        yj0 keyProtobuf = yj0.k();
        keyProtobuf.y = 1;
        KEY_DESCRIPTOR = DescriptorFactory.create(keyProtobuf, keyBuilder);
        FieldDescriptorBuilder valueBuilder = FieldDescriptor.builder("value");
        yj0 valueProtobuf = yj0.k();
        valueProtobuf.y = 2;
        VALUE_DESCRIPTOR = DescriptorFactory.create(valueProtobuf, valueBuilder);
        // entryEncoder, created here with argument 1, is the encoder that add hands each map entry
        // to.
        entryEncoder = new BuiltInEncoder(1);
    }

    public final void encodeNested(
            @NonNull ObjectEncoder encoder,
            @NonNull FieldDescriptor field,
            @NonNull Object value,
            boolean skipDefault) throws IOException {
        // We have to buffer the nested protobuf in order to measure the size as we
        // write it.
        long size;
        // Measures first by encoding the nested object into a CountingOutputStream with output
        // swapped. output is restored in finally even if the encoder throws, so later writes never
        // land in the counter.
        try (CountingOutputStream countingStream = new CountingOutputStream()) {
            OutputStream outer = output;
            output = countingStream;
            try {
                encoder.encode(value, this);
            } finally {
                output = outer;
            }
            size = countingStream.count;
        }

        // An empty nested message is omitted when skipping defaults.
        if (skipDefault && size == 0) {
            return;
        }

        // Write the tag.
        final int number = getFieldNumber(field);
        final int wireType = 2; // length delimited.
        final int tag = (number << 3) | wireType;
        // After the tag and the length, the object is encoded a second time for real, so the
        // encoder must produce the same bytes both times. Each nesting level doubles the work: a
        // message two levels deep is encoded four times.
        writeVarInt32(tag);

        // Write the length.
        writeVarInt64(size);

        // Write the object itself.
        encoder.encode(value, this);
    }

    /**
     * Writes 7 bits per byte, lowest group first, and sets the high bit on every byte but the
     * last, so 300 becomes AC 02. The unsigned shift makes a negative value end after five bytes.
     */
    public final void writeVarInt32(int value) throws IOException {
        while (true) {
            if ((value & ~0x7F) == 0) {
                output.write(value);
                return;
            } else {
                output.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    public final void writeVarInt64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                output.write((int) value);
                return;
            } else {
                // The cast keeps the low 32 bits, which still hold the 7 bits being written.
                output.write((((int) value) & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
}
