/*
 * Looks up the step's image, title, description and toggle once under the given root.
 * requireViewById throws IllegalArgumentException if any of these ids is missing.
 */
package app.assist;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jw.base.ui.views.HtmlTextView;
import com.jw.devassist.R;

public class SetupStepViews {
    final ViewGroup root;
    final ImageView image;
    final HtmlTextView titleText;
    final HtmlTextView descriptionText;
    final SwitchMaterial toggle;

    public SetupStepViews(ViewGroup rootView) {
        root = rootView;
        image = ViewCompat.requireViewById(rootView, R.id.image);
        titleText = ViewCompat.requireViewById(rootView, R.id.step_title);
        descriptionText = ViewCompat.requireViewById(rootView, R.id.step_description);
        toggle = ViewCompat.requireViewById(rootView, R.id.toggle);
    }
}
