/*
 * Writes objects as JSON through Android's JsonWriter, acting both as the field context for object
 * encoders and as the value context for value encoders. writeValue chooses the JSON form by type
 * and recurses into arrays, collections and maps. Encoders call back into the add methods, which
 * reach writeField and so writeValue again, so the output nests as the object graph does. Many
 * writes first call ensureActive, which throws once active has been cleared.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder> objectEncoders;
    public final Map<Class<?>, ValueEncoder> valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * When true, a field holding null is left out entirely; when false it is written as the name
     * followed by null.
     */
    public final boolean ignoreNullValues;
    /**
     * ensureActive rejects any further write once this is set to false.
     */
    public boolean active = true;

    public JsonObjectWriter(
            @NonNull Writer writer,
            @NonNull HashMap<Class<?>, ObjectEncoder> objectEncoders,
            @NonNull HashMap<Class<?>, ValueEncoder> valueEncoders,
            @NonNull MapEntryEncoder fallbackEncoder,
            boolean ignoreNullValues
    ) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(@NonNull String value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object obj) throws IOException {
        // Field values of any type go through writeField, so they get the null handling and type
        // dispatch below.
        return writeField(field.name, obj);
    }

    @NonNull
    public JsonObjectWriter writeValue(@Nullable Object obj) throws IOException {
        // The checks run in a fixed order (null, Number, arrays, Collection, Map, registered
        // object encoder, registered value encoder, Enum, then the fallback), and the first match
        // wins, so a Number or Collection never reaches a registered encoder.
        if (obj == null) {
            writer.nullValue();
        } else if (obj instanceof Number) {
            writer.value((Number) obj);
        } else if (obj.getClass().isArray()) {  // if obj is array
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                ensureActive();
                // A byte array becomes one Base64 string without line breaks; for example, bytes
                // 1, 2, 3 give "AQID".
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
            } else { // assume obj is a non byte array
                writer.beginArray();

                if (obj instanceof int[]) {
                    int[] intArray = (int[]) obj;
                    for (int i : intArray) {
                        writer.value(i);
                    }
                } else if (obj instanceof long[]) {
                    long[] longArray = (long[]) obj;
                    for (long l : longArray) {
                        ensureActive();
                        writer.value(l);
                    }
                } else if (obj instanceof double[]) {
                    double[] doubleArray = (double[]) obj;
                    for (double d : doubleArray) {
                        writer.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] booleanArray = (boolean[]) obj;
                    for (boolean b : booleanArray) {
                        writer.value(b);
                    }
                } else if (obj instanceof Number[]) {
                    Number[] numbers = (Number[]) obj;
                    // Boxed number arrays recurse through writeValue so that a null element is
                    // written as JSON null.
                    for (Number n : numbers) {
                        writeValue(n);
                    }
                }
                else { // assume obj is a non primitive object array
                    // Any other array is taken as an Object[], and its elements recurse through
                    // writeValue, so nested arrays and maps nest in the output.
                    Object[] objects = (Object[]) obj;
                    for (Object nestedObj : objects) {
                        writeValue(nestedObj);
                    }
                }
                writer.endArray();
            }
        } else if (obj instanceof Collection) {
            Collection<?> collection = (Collection<?>) obj;
            writer.beginArray();
            for (Object element : collection) {
                writeValue(element);
            }
            writer.endArray();
        } else if (obj instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) obj;
            writer.beginObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                try {
                    // Each entry becomes a field of the object, so a map with key "a" and value 1
                    // is written as {"a":1}; a key that is not a String fails the cast.
                    writeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    // The cast failure is rethrown as an EncodingException naming the key and its
                    // class.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            writer.endObject();
        } else {
            Class<?> cls = obj.getClass();
            // The lookup is by exact class, so a subclass of a registered type does not match and
            // falls through to the later checks.
            ObjectEncoder objectEncoder = objectEncoders.get(cls);
            if (objectEncoder != null) {
                writer.beginObject();
                objectEncoder.encode(obj, this);
                writer.endObject();
            } else {
                ValueEncoder valueEncoder = valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                } else if (obj instanceof Enum<?>) {
                    // An enum without an encoder is written as its constant name, so a constant
                    // named RED becomes the string "RED".
                    String name = ((Enum<?>) obj).name();
                    ensureActive();
                    writer.value(name);
                } else {
                    writer.beginObject();
                    // With the registry's fallback, MapEntryEncoder kind 0, this throws an
                    // EncodingException naming the class, so unregistered types fail here.
                    fallbackEncoder.encode(obj, this);
                    writer.endObject();
                }
            }
        }

        return this;
    }

    @NonNull
    public JsonObjectWriter writeField(@NonNull String name, @Nullable Object obj) throws IOException {

        // With ignoreNullValues set, a null field writes neither a name nor a value, so the key is
        // absent rather than null.
        if (ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            writer.name(name);
            return writeValue(obj);
        }

        ensureActive();
        writer.name(name);
        if (obj == null) {
            // A null value is written directly after the name and the method returns early.
            writer.nullValue();
            return this;
        }
        return writeValue(obj);
    }

    public void ensureActive() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
