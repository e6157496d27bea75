/*
 * Builds a DataEncoder with one ObjectEncoder registered for Visit and null values skipped, then
 * checks the JSON it writes for a Visit and the exception it throws for a type with no encoder.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

import java.util.Date;

import org.junit.Test;

public class DataEncoderBuilderTest {
    static final class Visit {
        final String page = "element";
        final boolean unlocked = true;
        /**
         * The epoch, which the assertion expects as a UTC timestamp string.
         */
        final Date at = new Date(0);
        /**
         * Null, so setIgnoreNullValues leaves the note out of the output.
         */
        final String note = null;
    }

    @Test
    public void writesRegisteredObjectsAndRefusesOthers() {
        ObjectEncoder<Visit> visitEncoder = (visit, ctx) -> ctx.add("page", visit.page)
                .add("unlocked", visit.unlocked).add("at", visit.at).add("note", visit.note);
        DataEncoder encoder = new DataEncoderBuilder()
                .registerEncoder(Visit.class, visitEncoder)
                .setIgnoreNullValues(true)
                .build();

        // A Date is written as an ISO-8601 UTC string with milliseconds, in the order the fields
        // were added.
        assertEquals("{\"page\":\"element\",\"unlocked\":true,\"at\":\"1970-01-01T00:00:00.000Z\"}",
                encoder.encode(new Visit()));
        try {
            encoder.encode(new Object());
            // Reached only if encode did not throw.
            throw new AssertionError("encoded a type with no encoder");
        } catch (EncodingException expected) {
            assertEquals("Couldn't find encoder for type java.lang.Object", expected.getMessage());
        }
    }
}
