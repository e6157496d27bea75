/*
 * Base for screens that show one text. loadContent reads a raw resource fully into memory, decodes
 * it as UTF-8 and sets it on the given view. releaseViews drops that view, so call it when the
 * screen's views are destroyed.
 */
package fragments;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A screen that shows one text, read from a raw resource.
 */
public abstract class DetailFragment extends ScreenFragment {

    private TextView contentView;

    /** Shows the text of the raw resource in the view. */
    protected void loadContent(int rawResId, TextView view) {
        contentView = view;
        try (InputStream in = getResources().openRawResource(rawResId)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, because a single read may return only
            // part of the resource.
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            contentView.setText(new String(text.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so a missing or broken resource
            // crashes the screen rather than showing nothing.
            throw new IllegalStateException("Cannot read raw resource " + rawResId, e);
        }
    }

    /** Lets go of the view the content was loaded into, once the screen's views are gone. */
    protected void releaseViews() {
        contentView = null;
    }
}
