/*
 * Thin wrappers over android.os.Trace; each begin must be paired with an end on the same thread.
 */
package components.registrar;

import android.os.Trace;

/** Named sections of the system trace; sections nest, and end() closes the innermost one. */
final class TraceSection {
    static void begin(String name) {
        Trace.beginSection(name);
    }

    static void end() {
        Trace.endSection();
    }
}
