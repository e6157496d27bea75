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

import q4.a_2;
import q4.c_2;
import q4.d_2;
import q4.f_2;

/** Builds {@link a_2} instances. */
public final class DataEncoderBuilder implements r4.b_2<DataEncoderBuilder> {
  /**
   * Registering a class in this map removes it from valueEncoders, so each class has exactly one
   * encoder kind.
   */
  private final Map<Class<?>, c_2<?>> objectEncoders;
  private final Map<Class<?>, q4.e_2<?>> valueEncoders;
  /**
   * Used for types with no registered encoder; by default it throws EncodingException.
   */
  private c_2<Object> fallbackEncoder;
  private boolean ignoreNullValues;

  private static final c_2<Object> defaultEncoder =
      (obj, ctx) -> throwUnsupported(obj, ctx);

  private static final q4.e_2<String> stringEncoder =
          (obj, ctx) -> encodeString(obj, ctx);;

  private static final q4.e_2<Boolean> booleanEncoder =
          (obj, ctx) -> encodeBoolean(obj, ctx);;

  /**
   * Dates are written as UTC text, for example epoch 0 becomes "1970-01-01T00:00:00.000Z".
   */
  private static final DateEncoder dateEncoder =
      new DateEncoder();

  /**
   * String, Boolean and Date get value encoders up front; calling a() or registerValueEncoder
   * later for these classes replaces them.
   */
  public DataEncoderBuilder() {
    this.objectEncoders = new HashMap<>();
    this.valueEncoders = new HashMap<>();
    this.fallbackEncoder = defaultEncoder;
    this.ignoreNullValues = false;

    // Always use built-in string encoder.
    registerValueEncoder(String.class, stringEncoder);

    // Always use built-in boolean encoder.
    registerValueEncoder(Boolean.class, booleanEncoder);

    registerValueEncoder(Date.class, dateEncoder);
  }

  /**
   * Reports the runtime class of the value that had no matching encoder.
   */
  private static void throwUnsupported(Object obj, d_2 ctx) {
    throw new EncodingException(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }

  private static void encodeString(String str, f_2 ctx) {
    ctx.c(str);
  }

  private static void encodeBoolean(Boolean bool, f_2 ctx) {
    ctx.e(bool);
  }

  /** Creates a new {@link a_2} with the current configuration. */
  public a_2 build() {
    // The returned encoder reads the builder's maps and flags each time b() runs, so it uses the
    // settings current at that moment.
    return new a_2() {
      @Override
      public String a(Object o) {
        // The IOException is swallowed because a StringWriter does not fail on write.
        StringWriter writer = new StringWriter();
        try {
          b(o, writer);
        } catch (IOException e) {
          // Ignore, StringWriter never throws IOException.
        }
        return writer.toString();
      }

      @Override
      public void b(Object o, Writer writer) throws IOException {
        EncodingContext ctx =
                new EncodingContext(
                        writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        // The root value is encoded as a standalone object, not inlined into a parent.
        ctx.encodeObject(o, /*inline=*/ false);
        // Flushing makes sure buffered output reaches the writer before returning.
        ctx.flush();
      }
    };
  }

  /** Configures this builder with the given {@link r4.a_2}. */
  public DataEncoderBuilder configure(r4.a_2 configurator) {
    // Lets one configurator register several encoders and returns this builder for chaining.
    configurator.a(this);
    return this;
  }

  /** Sets whether null values are ignored by the created encoders. */
  public DataEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  @Override
  public <T> DataEncoderBuilder a(Class<T> cls, c_2<? super T> encoder) {
    // Removing any value encoder keeps the two maps disjoint for cls.
    objectEncoders.put(cls, encoder);
    valueEncoders.remove(cls);
    return this;
  }

  public <T> DataEncoderBuilder registerValueEncoder(
      Class<T> cls, q4.e_2<? super T> encoder) {
    // Removing any object encoder keeps the two maps disjoint for cls.
    valueEncoders.put(cls, encoder);
    objectEncoders.remove(cls);
    return this;
  }

  private static final class DateEncoder
      implements q4.e_2 {

    private static final DateFormat dateFormat;

    static {
      // The 'Z' is literal text, so it is correct only because the time zone below is set to UTC.
      dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void a(Object value, Object encoderContext){
      encodeDate((Date)value, (f_2) encoderContext);
    }

    public void encodeDate(Date dateToEncode, final f_2 ctx){
      ctx.c(dateFormat.format(dateToEncode));
    }
  }
}
