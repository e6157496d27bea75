/*
 * Shows a resource id as up to three text parts: an optional package, a type with a trailing
 * slash, and an entry name. The constructor inflates and binds the views and applies the
 * showPackage, colour and size attributes through the setters. It also fills in sample data inside
 * the layout editor. setResource decides for each part whether to show or hide it, so a change to
 * showPackage appears only on the next setResource call.
 */
package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.devassist.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.styleables.StyleableIds;
import app.util.StringUtils;
import resources.cache.ResourceId;

public class ResourceView extends LinearLayout
{
    //region Bound
    @BindView(R.id.resource_package_text_view) protected TextView idPackageTextView;
    @BindView(R.id.resource_type_id_view) protected TextView idTypeTextView;
    @BindView(R.id.resource_label_text_view) protected TextView idNameTextView;
    //endregion

    private boolean showPackage;

    //region Constructors
    public ResourceView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        // Default before the attributes are read; readAttributes then overrides it with the
        // attribute value, whose default is also true.
        showPackage = true;

        inflate(context, R.layout.view_resource, this);
        ButterKnife.bind(this);

        readAttributes(context, attributeSet);

        previewInEditMode();
    }
    //endregion

    //region Private
    private String appendSlash(String value)
    {
        // For example, "string" becomes "string/".
        return value + "/";
    }

    /**
     * Appends ": " only when condition is true and value is non-empty. Otherwise value comes back
     * unchanged, so ("android", false) gives "android".
     */
    private String appendColonIfNeeded(String value, boolean condition)
    {
        String returnValue = value;

        if (condition && StringUtils.isNotEmpty(value))
        {
            returnValue = value + ": ";
        }

        return returnValue;
    }

    private void hideText(TextView view)
    {
        view.setVisibility(View.GONE);
        // Clears the text as well as hiding it, so no stale value remains.
        view.setText("");
    }

    private void showText(TextView view, CharSequence text)
    {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }
    //endregion

    //region Attributes
    protected void readAttributes(Context context, AttributeSet attributeSet)
    {
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attributeSet, StyleableIds.ResourceView, 0, 0);
        try
        {
            setShowPackage(ta.getBoolean(R.styleable.ResourceView_showPackage, true));

            // Each styling setter runs only when its attribute is present, keeping the layout's
            // own colour or size otherwise.
            if (ta.hasValue(R.styleable.ResourceView_primaryColor))
            {
                setPrimaryColor(ta.getColorStateList(R.styleable.ResourceView_primaryColor));
            }

            if (ta.hasValue(R.styleable.ResourceView_secondaryColor))
            {
                setSecondaryColor(ta.getColorStateList(R.styleable.ResourceView_secondaryColor));
            }

            if (ta.hasValue(R.styleable.ResourceView_accentColor))
            {
                setAccentColor(ta.getColorStateList(R.styleable.ResourceView_accentColor));
            }

            if (ta.hasValue(R.styleable.ResourceView_textSize))
            {
                setTextSizePixels(ta.getDimension(R.styleable.ResourceView_textSize, 0f));
            }
        }
        finally
        {
            ta.recycle();
        }
    }
    //endregion

    //region Lifecycle
    protected void previewInEditMode()
    {
        if (isInEditMode())
        {
            setResource(ResourceId.forString("com.package", "sample_name", 1));
        }
    }
    //endregion

    //region PUBLIC API
    public void setShowPackage(boolean showPackage)
    {
        // Only stores the flag; the package view changes on the next setResource.
        this.showPackage = showPackage;
    }
    //endregion

    //region Styling
    public ColorStateList getAccentColors()
    {
        return idTypeTextView.getTextColors();
    }

    public ColorStateList getPrimaryColors()
    {
        return idNameTextView.getTextColors();
    }

    public ColorStateList getSecondaryColors()
    {
        return idPackageTextView.getTextColors();
    }

    public void setAccentColor(int color)
    {
        setAccentColor(ColorStateList.valueOf(color));
    }

    public void setAccentColor(ColorStateList colorStateList)
    {
        idTypeTextView.setTextColor(colorStateList);
    }

    public void setPrimaryColor(int color)
    {
        setPrimaryColor(ColorStateList.valueOf(color));
    }

    public void setPrimaryColor(ColorStateList colorStateList)
    {
        idNameTextView.setTextColor(colorStateList);
    }

    public void setResource(ResourceId resourceId)
    {
        if (resourceId != null)
        {
            // Any of the three names may be empty, and isNotEmpty decides each part below.
            String resourceName = resourceId.getEntryName();
            String resourceTypeName = resourceId.getTypeName();
            String resourcePackageName = resourceId.getPackageName();

            if (StringUtils.isNotEmpty(resourceName))
            {
                showText(idNameTextView, resourceName);

                // Type is only shown if name is found
                if (StringUtils.isNotEmpty(resourceTypeName))
                {
                    // Example: type "string" with name "app_name" shows "string/" in the type view
                    // and "app_name" in the name view.
                    showText(idTypeTextView, appendSlash(resourceTypeName));
                }
                else
                {
                    hideText(idTypeTextView);
                }
            }
            else
            {
                // Without a name, the name view stays visible but empty, and the type view is
                // hidden whether or not a type exists.
                showText(idNameTextView, "");
                hideText(idTypeTextView);
            }

            if (showPackage && StringUtils.isNotEmpty(resourcePackageName))
            {
                // The colon is added when a type or a name is present. Package "android" with name
                // "ok" shows "android: ", while a package alone shows "android".
                showText(idPackageTextView,
                         appendColonIfNeeded(resourcePackageName, StringUtils.isNotEmpty(resourceTypeName) || StringUtils.isNotEmpty(resourceName)));
            }
            else
            {
                hideText(idPackageTextView);
            }
        }
        else
        {
            // Reset view
            showText(idNameTextView, "");
            // A null id resets the view: the name view stays visible but empty, and the type and
            // package views are hidden.
            hideText(idTypeTextView);
            hideText(idPackageTextView);

        }
    }

    public void setSecondaryColor(int color)
    {
        setSecondaryColor(ColorStateList.valueOf(color));
    }

    public void setSecondaryColor(ColorStateList colorStateList)
    {
        idPackageTextView.setTextColor(colorStateList);
    }

    /**
     * Sets the text size, in pixels, of the name, package and type views.
     *
     * @param sizeInPixels the text size in pixels
     */
    public void setTextSizePixels(float sizeInPixels)
    {
        // Applies the same pixel size to all three views.
        idNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixels);
        idPackageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixels);
        idTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixels);
    }
    //endregion
}
