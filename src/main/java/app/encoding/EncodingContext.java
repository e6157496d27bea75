/*
 * Streams one value as JSON to a Writer through android.util.JsonWriter. The dispatch order is
 * null, number, collection, map, then a value encoder or object encoder for the value's exact
 * class, falling back to a shared object encoder. Encoders call back into the add and inline
 * methods, so encoding recurses through this single context and writer. Call flush after the
 * top-level encodeObject.
 */
package app.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes one value as JSON: numbers, collections and maps directly, other values through the
 * encoder registered for their exact class, else through the fallback encoder. An object encoder's
 * fields become a JSON object; a value encoder writes one JSON value.
 */
final class EncodingContext implements ObjectEncoderContext, ValueEncoderContext {
  private final JsonWriter jsonWriter;
  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  private final ObjectEncoder<Object> fallbackEncoder;
  private final boolean ignoreNullValues;

  EncodingContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
      boolean ignoreNullValues) {
    this.jsonWriter = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

  /** Writes o; with inline, an object encoder's fields go into the object being written. */
  @SuppressWarnings("unchecked")
  EncodingContext encodeObject(Object o, boolean inline) throws IOException {
    // The null check precedes everything, so null collection items and null map values (when nulls
    // are kept) become JSON null.
    if (o == null) {
      jsonWriter.nullValue();
    } else if (o instanceof Number) {
      // Numbers, collections and maps are handled before any registered encoder, so an encoder
      // registered for such a class is never consulted.
      jsonWriter.value((Number) o);
    } else if (o instanceof Collection) {
      jsonWriter.beginArray();
      for (Object item : (Collection<?>) o) {
        // Items go straight to encodeObject rather than add, so null items are written even when
        // ignoreNullValues is set.
        encodeObject(item, false);
      }
      jsonWriter.endArray();
    } else if (o instanceof Map) {
      jsonWriter.beginObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
        // Keys become text via String.valueOf, so key 1 gives "1" and a null key gives "null".
        // Values go through add, so nulls follow ignoreNullValues.
        add(String.valueOf(entry.getKey()), entry.getValue());
      }
      jsonWriter.endObject();
    } else if (valueEncoders.containsKey(o.getClass())) {
      ((ValueEncoder<Object>) valueEncoders.get(o.getClass())).encode(o, this);
    } else {
      // Lookup is by exact class; a subclass of a registered class falls back to the fallback
      // encoder.
      ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(o.getClass());
      if (encoder == null) {
        encoder = fallbackEncoder;
      }
      // Inline writes the fields into the object already open, with no braces of its own. Only
      // object-encoded values have an inline form.
      if (!inline) {
        jsonWriter.beginObject();
      }
      encoder.encode(o, this);
      if (!inline) {
        jsonWriter.endObject();
      }
    }
    // Returns this so encoder calls can be chained.
    return this;
  }

  void flush() throws IOException {
    // Pushes buffered output through to the underlying writer.
    jsonWriter.flush();
  }

  @Override
  public ObjectEncoderContext add(String name, Object o) throws IOException {
    // With ignoreNullValues, a null drops both the name and the value; otherwise the field is
    // written as "name": null.
    if (o == null && ignoreNullValues) {
      return this;
    }
    // JsonWriter accepts a name only inside an open object, so these adds work only from an object
    // encoder's context.
    jsonWriter.name(name);
    return encodeObject(o, false);
  }

  @Override
  public ObjectEncoderContext add(String name, double value) throws IOException {
    // Primitive adds never skip; JsonWriter rejects NaN and infinite doubles unless it is lenient.
    jsonWriter.name(name).value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext add(String name, int value) throws IOException {
    jsonWriter.name(name).value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext add(String name, long value) throws IOException {
    jsonWriter.name(name).value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext add(String name, boolean value) throws IOException {
    jsonWriter.name(name).value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, Object o) throws IOException {
    return add(field.getName(), o);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
    // The float is widened, so 0.1f is written as 0.10000000149011612.
    return add(field.getName(), (double) value);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public ObjectEncoderContext inline(Object o) throws IOException {
    return encodeObject(o, true);
  }

  /** A JSON document has no nested encoding contexts: an object's fields are written in place. */
  @Override
  public ObjectEncoderContext nested(String name) {
    throw new EncodingException("nested() is not supported in JSON encoding");
  }

  @Override
  public ObjectEncoderContext nested(FieldDescriptor field) {
    // The field form takes the same path and also throws.
    return nested(field.getName());
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    // Value-encoder adds write a bare value in place, which becomes the current field's value or
    // array element.
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ValueEncoderContext add(float value) throws IOException {
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ValueEncoderContext add(double value) throws IOException {
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ValueEncoderContext add(int value) throws IOException {
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ValueEncoderContext add(long value) throws IOException {
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ValueEncoderContext add(byte[] bytes) throws IOException {
    if (bytes == null) {
      jsonWriter.nullValue();
    } else {
      // NO_WRAP keeps the text on one line; bytes {1, 2, 3} become "AQID".
      jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
    }
    return this;
  }
}
