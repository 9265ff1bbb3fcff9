/*
 * Collects encoders by exact class in two maps: objectEncoders write a value as a JSON object, and
 * valueEncoders write it as a single value. The constructor registers String, Boolean and Date as
 * values, and registerEncoder adds an object encoder. Each put removes the same class from the
 * other map, so a class sits in at most one of them. The two maps, the fallback and the null flag
 * match what JsonObjectWriter's constructor takes.
 */
package app.json;

import androidx.annotation.NonNull;

import app.encoding.ObjectEncoder;
import app.encoding.ValueEncoder;
import app.encoding.config.EncoderConfig;

import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {
    public final HashMap<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
    public final HashMap<Class<?>, ValueEncoder> valueEncoders = new HashMap<>();

    /**
     * Kind 0 throws for any object, so a class with no encoder fails encoding instead of being
     * written silently.
     */
    public final MapEntryEncoder fallbackEncoder = EncoderRegistry.mapEntryEncoder;

    public final static MapEntryEncoder mapEntryEncoder = new MapEntryEncoder(0);
    public final static ScalarEncoder stringEncoder = new ScalarEncoder(0);
    public final static ScalarEncoder booleanEncoder = new ScalarEncoder(1);
    public final static DateEncoder dateEncoder = new DateEncoder();

    public boolean ignoreNullValues = false;

    public EncoderRegistry() {
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    @NonNull
    @Override
    public EncoderConfig registerEncoder(@NonNull Class<?> type, @NonNull ObjectEncoder encoder) {
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        // Returns this so registrations can be chained.
        return this;
    }
}
