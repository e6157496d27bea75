/*
 * Collects per-class encoders and settings, then build() returns an encoder that writes objects as
 * text. registerEncoder keeps two maps, one for object encoders and one for value encoders, and
 * registering one kind for a class removes the other kind, so each class maps to at most one
 * encoder. Each encode call hands the writer, both maps, the fallback encoder and the null-value
 * flag to a new EncodingContext, which encodes the root object and is then flushed.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/** Builds {@link DataEncoder} instances. */
public final class DataEncoderBuilder implements EncoderConfig<DataEncoderBuilder> {
  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  /**
   * Starts as defaultEncoder, which throws for any object it receives; it is passed to every
   * EncodingContext that the built encoder creates.
   */
  private ObjectEncoder<Object> fallbackEncoder;
  private boolean ignoreNullValues;

  private static final ObjectEncoder<Object> defaultEncoder =
      (obj, ctx) -> throwUnsupported(obj, ctx);

  /**
   * Typed as a ValueEncoder so the constructor's registerEncoder call resolves to the
   * value-encoder overload and String lands in valueEncoders.
   */
  private static final ValueEncoder<String> stringEncoder =
          (obj, ctx) -> encodeString(obj, ctx);;

  private static final ValueEncoder<Boolean> booleanEncoder =
          (obj, ctx) -> encodeBoolean(obj, ctx);;

  /**
   * DateEncoder implements only ValueEncoder, so Date is also registered through the value-encoder
   * overload.
   */
  private static final DateEncoder dateEncoder =
      new DateEncoder();

  /**
   * String, Boolean and Date get value encoders up front; calling registerEncoder
   * later for these classes replaces them.
   */
  public DataEncoderBuilder() {
    this.objectEncoders = new HashMap<>();
    this.valueEncoders = new HashMap<>();
    this.fallbackEncoder = defaultEncoder;
    this.ignoreNullValues = false;

    // Always use built-in string encoder.
    registerEncoder(String.class, stringEncoder);

    // Always use built-in boolean encoder.
    registerEncoder(Boolean.class, booleanEncoder);

    registerEncoder(Date.class, dateEncoder);
  }

  private static void throwUnsupported(Object obj, ObjectEncoderContext ctx) {
    // The message uses the canonical class name, for example "Couldn't find encoder for type
    // java.util.UUID".
    throw new EncodingException(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }

  private static void encodeString(String str, ValueEncoderContext ctx) throws IOException {
    ctx.add(str);
  }

  private static void encodeBoolean(Boolean bool, ValueEncoderContext ctx) throws IOException {
    ctx.add(bool);
  }

  /** Creates a new {@link DataEncoder} with the current configuration. */
  public DataEncoder build() {
    // The returned encoder reads the builder's maps and flags each time encode() runs, so it uses the
    // settings current at that moment.
    return new DataEncoder() {
      @Override
      public String encode(Object o) {
        StringWriter writer = new StringWriter();
        try {
          encode(o, writer);
        } catch (IOException e) {
          // Ignore, StringWriter never throws IOException.
        }
        return writer.toString();
      }

      @Override
      public void encode(Object o, Writer writer) throws IOException {
        EncodingContext ctx =
                new EncodingContext(
                        writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        // The root object is encoded as a standalone value, not inline, and flush pushes the
        // buffered output to the writer.
        ctx.encodeObject(o, /*inline=*/ false);
        ctx.flush();
      }
    };
  }

  /** Configures this builder with the given {@link Configurator}. */
  public DataEncoderBuilder configure(Configurator configurator) {
    configurator.configure(this);
    return this;
  }

  /** Sets whether null values are ignored by the created encoders. */
  public DataEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  @Override
  public <T> DataEncoderBuilder registerEncoder(Class<T> cls, ObjectEncoder<? super T> encoder) {
    objectEncoders.put(cls, encoder);
    // Removing the value encoder keeps the two maps disjoint; without it, one class could hold
    // both kinds and the choice would fall to EncodingContext.
    valueEncoders.remove(cls);
    return this;
  }

  @Override
  public <T> DataEncoderBuilder registerEncoder(
      Class<T> cls, ValueEncoder<? super T> encoder) {
    valueEncoders.put(cls, encoder);
    objectEncoders.remove(cls);
    return this;
  }

  private static final class DateEncoder
      implements ValueEncoder {

    private static final DateFormat dateFormat;

    static {
      // One shared format converts to UTC and appends a literal Z, so the same instant yields the
      // same text whatever the device time zone.
      dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Object value, Object encoderContext) throws IOException {
      encodeDate((Date)value, (ValueEncoderContext) encoderContext);
    }

    public void encodeDate(Date dateToEncode, final ValueEncoderContext ctx) throws IOException {
      ctx.add(dateFormat.format(dateToEncode));
    }
  }
}
