/*
 * Takes a string resource id, parses its HTML in compact mode into styled text, and sets the link
 * movement method so taps on the text's links follow them.
 */
package com.jw.base.ui.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * A text view that shows a string resource written in HTML, with its links clickable.
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlText(int stringId) {
        setText(HtmlCompat.fromHtml(getContext().getString(stringId), HtmlCompat.FROM_HTML_MODE_COMPACT));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
