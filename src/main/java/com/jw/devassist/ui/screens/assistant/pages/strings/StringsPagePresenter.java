/*
 * Drives the strings page: when a node is selected in the StringsView, it requests that node's
 * package resources, lists the resource ids matching the node's text in the variant header, and
 * when a variant is picked it loads that variant's localized strings into the translations list.
 * State is shared across these steps: viewState is the current node, viewHierarchy the current
 * window, textPropertyType says which text of a node (text, hint or content description) is
 * examined, and viewStateResources maps each type to node-to-resource-id lists, rebuilt whenever a
 * new window's caches arrive. Asynchronous callbacks compare the node or variant they captured
 * with the current field and drop stale results. The three show* methods switch the page between
 * its empty-text, hardcoded-string and string-resource layouts.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextPropertyView;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import app.resources.ResourceManager;

import accessibility.filter.TextPropertyType;
import accessibility.filter.TextTypeSelectors;

import app.choice.ChoiceList;
import app.choice.ChoicePropertyView;
import app.choice.DisplayEntry;

import view.animation.AnimationHelper;
import view.animation.Direction;

import resources.cache.ResourceId;
import resources.cache.ResourceIdList;
import resources.cache.ResourcesCache;

import app.locale.Translation;
import app.locale.LocalizedStringsCache;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;

import presenters.BasePresenter;

import observable.ObservableList;

import state.ViewStateProvider;

import selection.ViewSelection;

import events.IntroScreenKey;

import app.ui.chart.StringsView;

@SuppressLint("NonConstantResourceId")
public class StringsPagePresenter extends BasePresenter implements ViewSelection.Listener {

    static final String TAG = StringsPagePresenter.class.getSimpleName();

    @BindView(R.id.content_view)
    ViewGroup contentView;

    @BindView(R.id.overlay_no_viewstate_view)
    ViewGroup overlayNoViewStateView;

    @BindView(R.id.overlay_progress_bar)
    CircleProgressBar overlayProgressBar;

    @BindView(R.id.resource_variants_property_header_view)
    ResourceSelectionPropertyView resourceVariantsPropertyHeaderView;

    @BindView(R.id.resource_hardcoded_header_view)
    View resourceHardcodedHeaderView;

    @BindView(R.id.resource_empty_header_view)
    View resourceEmptyHeaderView;

    @BindView(R.id.translated_to_property_view)
    TextPropertyView translatedToPropertyView;

    @BindView(R.id.text_type_property_view)
    TextSelectionPropertyView textTypePropertyView;

    @BindView(R.id.text_length_property_view)
    TextPropertyView textLengthPropertyView;

    @BindView(R.id.translationsListView)
    RecyclerView translationsListView;

    @BindView(R.id.not_translated_container_view)
    ViewGroup notTranslatedContainerView;

    @BindView(R.id.not_translated_text_view)
    TextView notTranslatedTextView;

    View rootView;
    StringsView stringsView;

    AccessibilityNode viewState;
    Window viewHierarchy;
    /**
     * Compared by reference in onVariantTranslationsLoaded, so translations that arrive after
     * another variant was picked are dropped.
     */
    ResourceId selectedResourceVariant;

    /**
     * Keyed first by text property type, then by node. Inner maps are created lazily by
     * getResourcesForProperty and filled by buildResourcesCache, which clears the whole map on
     * every window load.
     */
    Map<TextPropertyType, Map<AccessibilityNode, ResourceIdList>> viewStateResources = new HashMap<>();
    /**
     * Starts as Text, and the type chooser is preselected with the same value so the two agree
     * from the start.
     */
    TextPropertyType textPropertyType = TextPropertyType.Text;

    ResourceManager resourcesCacheManager;

    ResourceSelectionPropertyAdapter variantAdapter;

    TranslationsListAdapter translationsAdapter;

    public StringsPagePresenter(Context context, @NonNull ResourceManager resourcesCacheManager) {
        this.resourcesCacheManager = resourcesCacheManager;
        stringsView = new StringsView(context, null);
        stringsView.getViewSelection().addListener(this);

        rootView = View.inflate(context, R.layout.assistant_page_strings, null);
        ButterKnife.bind(this, rootView);
        variantAdapter = new ResourceSelectionPropertyAdapter(context);
        resourceVariantsPropertyHeaderView.setAdapter(variantAdapter);
        resourceVariantsPropertyHeaderView.addSelectionListener(new ChoicePropertyView.SelectionListener<CharSequence>() {
            @Override
            public void onSelectionChanged(ChoiceList<CharSequence> propertyValue, int oldIndex, int newIndex, Object selectedValue) {
                // The cast relies on the entries supplied by variantAdapter being ResourceId
                // values.
                StringsPagePresenter.this.setSelectedResourceVariant((ResourceId) selectedValue);
            }

            @Override
            public void onSelectionCleared(ChoiceList<CharSequence> propertyValue) {
                // With no variant, setSelectedResourceVariant shows the hardcoded-string layout if
                // the node has text, or the empty layout if it has none.
                StringsPagePresenter.this.setSelectedResourceVariant(null);
            }
        });
        // Entry order is the order shown in the chooser; each entry pairs a TextPropertyType with
        // its label.
        ChoiceList textPropertyTypes = new ChoiceList<>(
                new DisplayEntry<>(TextPropertyType.Text,               context.getString(R.string.text_type_text)),
                new DisplayEntry<>(TextPropertyType.Hint,               context.getString(R.string.text_type_hint)),
                new DisplayEntry<>(TextPropertyType.ContentDescription, context.getString(R.string.text_type_content_description))
        );
        textPropertyTypes.selectValue(textPropertyType);
        textTypePropertyView.setPropertyValue(textPropertyTypes);
        textTypePropertyView.addSelectionListener(
                new ChoicePropertyView.SelectionListener<CharSequence>() {
                    @Override
                    public void onSelectionChanged(ChoiceList<CharSequence> propertyValue, int oldIndex, int newIndex, Object selectedValue) {
                        StringsPagePresenter.this.changeTextPropertyType((TextPropertyType) selectedValue);
                    }

                    @Override
                    public void onSelectionCleared(ChoiceList<CharSequence> propertyValue) {
                        // Clearing is treated as unexpected: it is logged with a stack trace, then
                        // the type falls back to Text, which is a no-op if Text is already
                        // current.
                        if (Logger.w())       Logger.w(TAG, "This shouldn't happen", new Exception());
                        StringsPagePresenter.this.changeTextPropertyType(TextPropertyType.Text);
                    }
                }
        );

        // TranslationsListView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        translationsListView.setLayoutManager(layoutManager);
        translationsAdapter = new TranslationsListAdapter(translationsListView);
        translationsListView.setAdapter(translationsAdapter);
    }

    /**
     * Callback of getResource; the reference check discards results for a node that is no longer
     * selected. Example: select A, then B before A's cache arrives; A's callback returns early,
     * and B's callback hides the progress bar.
     */
    private void onViewStateResourcesReady(@NonNull final AccessibilityNode viewState, @NonNull ResourcesCache resourcesCache) {
        if (viewState != this.viewState) {
            Logger.w(TAG, "onViewStateChanged: resourcesCacheManager.postWhenResourcesCacheIsReady finished for not current viewState, result will be ignored");
            return;
        }

        setLoadingProgressVisible(false);

        // Reads the node's list from the map built by buildResourcesCache; if that map has no
        // entry for the node yet, HashMap.get yields null.
        showResourcesForViewStateAndProperty(this.viewState, textPropertyType);
    }

    /**
     * Callback of getResources for a newly set window: rebuilds every node-to-resource map, then
     * hands StringsView the current type's map so its display reflects the new matches.
     */
    private void onResourcesCacheLoaded(Map resourcesByPackage) {
        buildResourcesCache(resourcesByPackage);

        stringsView.setTextPropertyType(textPropertyType);
        stringsView.setViewStateResources(getResourcesForProperty(textPropertyType));
    }

    /**
     * Linear scan with equals on each Translation's value, returning the first match. Example:
     * values ["Save", "Guardar"] with string "Guardar" gives 1; no match or an empty list gives
     * -1.
     */
    protected static int indexOfTranslation(@NonNull List<Translation> list, @NonNull CharSequence string) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(string)) {
                return i;
            }
        }
        return -1;
    }

    private void onVariantTranslationsLoaded(ResourceId variant, LocalizedStringsCache locals) {
        setLoadingProgressVisible(false);

        // Drops translations for a variant that is no longer selected (reference comparison
        // against the variant captured when loading started).
        if (variant != selectedResourceVariant) {
            return;
        }

        // The node's on-screen text is matched against the translations so the list highlights the
        // locale showing that exact value; -1 leaves every row unhighlighted.
        CharSequence string = textPropertyType.textOf(viewState);
        int selectedIndex = indexOfTranslation(locals.getLocalizedStrings(), string);
        showSelectedStringResource(locals.getLocalizedStrings(), locals.getMinLength(), locals.getMaxLength(), selectedIndex);
    }

    //region model

    /**
     * Iterates visible nodes and collects resources for each of them.
     */
    protected void buildResourcesCache(Map<String, ResourcesCache> resourcesByPackage) {
        // Cleared first so matches from a previous window never survive; with no window, every
        // type's map stays empty.
        viewStateResources.clear();
        if (viewHierarchy == null) {
            return;
        }

        // One list is reused for every type: it is refilled with the visible nodes on each pass
        // and narrowed by that type's selector, so each inner map only receives nodes the selector
        // accepts.
        ObservableList<AccessibilityNode> nodes = new ObservableList<>();
        for (final TextPropertyType textPropertyType: TextPropertyType.values()) {
            Map<AccessibilityNode, ResourceIdList> resourcesPerTextProperty = getResourcesForProperty(textPropertyType);
            nodes.clear();
            nodes.addAll(viewHierarchy.getVisibleNodes());
            nodes.addFilter(TextTypeSelectors.fromSource(textPropertyType));
            for (AccessibilityNode node : nodes.getFiltered()) {
                // Caches are looked up by the node's package. A node whose package has no cache is
                // stored with an empty list rather than left out, so later lookups for it give an
                // empty list instead of null.
                ResourcesCache resourcesCache = resourcesByPackage.get(node.getPackageName());
                resourcesPerTextProperty.put(node, resourcesCache != null ? resourcesCache.findResources(textPropertyType.textOf(node)) : ResourceIdList.empty());
            }
        }
    }
    //endregion

    //region event handlers
    protected void setSelectedResourceVariant(final ResourceId resourceVariant) {
        if (Logger.d())     Logger.d(TAG, "onSelectedResourceVariantChanged");

        // Three cases follow. No text on the node for the current type gives the empty layout.
        // Text with no variant, or a variant without a package name, gives the hardcoded layout.
        // Otherwise the resource layout is shown and translations load asynchronously.
        this.selectedResourceVariant = resourceVariant;
        CharSequence string = textPropertyType.textOf(viewState);
        if (string == null) {
            // No text
            showEmptyTextProperty();

        } else if (selectedResourceVariant == null || selectedResourceVariant.getPackageName() == null) {
            // No id found
            showHardcodedString(string);

        } else {
            // Has ID
            showStringResource();
            // Stays visible until onVariantTranslationsLoaded hides it.
            setLoadingProgressVisible(true);

            // Captured in a local so the callback reports the variant it was started for, which
            // onVariantTranslationsLoaded compares with whatever is selected by then.
            ResourceId selectedVariant = selectedResourceVariant;
            resourcesCacheManager.getLocalizedStrings(selectedResourceVariant.getPackageName(),
                                                      selectedResourceVariant.getResourceId(),
                                                      r -> onVariantTranslationsLoaded(selectedVariant, r));
        }
    }

    protected void changeTextPropertyType(TextPropertyType textPropertyType) {
        // No-op when the type is unchanged. Otherwise StringsView gets the new type and that
        // type's map, and the variant header is refilled for the current node.
        if (!this.textPropertyType.equals(textPropertyType)) {
            if (Logger.d())     Logger.d(TAG, "onTextPropertyTypeChanged: " + textPropertyType);

            stringsView.setTextPropertyType(textPropertyType);
            stringsView.setViewStateResources(getResourcesForProperty(textPropertyType));

            this.textPropertyType = textPropertyType;

            showResourcesForViewStateAndProperty(this.viewState, textPropertyType);
        }
    }
    //endregion

    // Header
    protected void showEmptyTextProperty() {
        if (Logger.d())     Logger.d(TAG, "setupForEmptyTextProperty");

        // Only the empty header stays visible; every detail view is hidden.
        resourceVariantsPropertyHeaderView.setVisibility(View.GONE);
        resourceHardcodedHeaderView.setVisibility(View.GONE);
        resourceEmptyHeaderView.setVisibility(View.VISIBLE);

        // Translated to
        translatedToPropertyView.setVisibility(View.GONE);
        // Text length
        textLengthPropertyView.setVisibility(View.GONE);
        // List
        translationsListView.setVisibility(View.GONE);
        // Not translated view
        notTranslatedContainerView.setVisibility(View.GONE);
    }

    protected void showHardcodedString(@NonNull CharSequence string) {
        if (Logger.d())     Logger.d(TAG, "setupForHardcodedString");

        // show hardcoded string
        resourceVariantsPropertyHeaderView.setVisibility(View.GONE);
        resourceHardcodedHeaderView.setVisibility(View.VISIBLE);
        resourceEmptyHeaderView.setVisibility(View.GONE);

        // Translated to
        translatedToPropertyView.setVisibility(View.VISIBLE);
        // Zero translations, because the text is not tied to a resource. Min and max length are
        // both the text's own length, so formatTextLength prints one number; for example "Hello"
        // gives "5".
        translatedToPropertyView.setPropertyValue(formatTranslatedToCount(0));
        // Text length
        textLengthPropertyView.setVisibility(View.VISIBLE);
        textLengthPropertyView.setPropertyValue(formatTextLength(string.length(), string.length()));
        // List
        translationsListView.setVisibility(View.GONE);
        // No Translations view
        notTranslatedContainerView.setVisibility(View.VISIBLE);
        // Shows the raw text in place of the translations list.
        notTranslatedTextView.setText(string);
    }

    /**
     * Leaves the header views as they are; showStringResource has already switched to the resource
     * header before the translations were requested.
     */
    protected void showSelectedStringResource(@NonNull List<Translation> translations, int minLength, int maxLength, int indexOfSelectedTranslation) {
        if (Logger.d())     Logger.d(TAG, "setupForSelectedStringResource");

        // List
        translationsListView.setVisibility(View.VISIBLE);
        // No Translations view
        notTranslatedContainerView.setVisibility(View.GONE);

        // Translated to
        translatedToPropertyView.setVisibility(View.VISIBLE);
        translatedToPropertyView.setPropertyValue(formatTranslatedToCount(translations.size()));

        // Text length
        textLengthPropertyView.setVisibility(View.VISIBLE);
        textLengthPropertyView.setPropertyValue(formatTextLength(minLength, maxLength));

        // List
        translationsAdapter.setTranslations(translations);
        // notifyDataSetChanged only schedules the rebind for a later layout pass, and bind reads
        // the index at that time, so setting the index after setTranslations still takes effect.
        translationsAdapter.setSelectedIndex(indexOfSelectedTranslation);
    }

    /**
     * Shows only the variant header; the translated-to count, length and list stay hidden until
     * the chosen variant's translations load.
     */
    protected void showStringResource() {
        if (Logger.d())     Logger.d(TAG, "setupForStringResource");

        // Resource
        resourceVariantsPropertyHeaderView.setVisibility(View.VISIBLE);
        resourceHardcodedHeaderView.setVisibility(View.GONE);
        resourceEmptyHeaderView.setVisibility(View.GONE);
        // Translated to
        translatedToPropertyView.setVisibility(View.GONE);
        // Text length
        textLengthPropertyView.setVisibility(View.GONE);
        // List
        translationsListView.setVisibility(View.GONE);
        // No Translations view
        notTranslatedContainerView.setVisibility(View.GONE);
    }

    protected void showResourcesForViewStateAndProperty(@Nullable final AccessibilityNode localViewState, @NonNull final TextPropertyType textPropertyType) {
        if (Logger.d())     Logger.d(TAG, "setupForStringResourcesOfSelectedViewStateAndProperty");

        // Uses the given node and type, not the fields, so callers decide which node and type to
        // show.
        ResourceIdList resourcesForViewState = getResourcesForProperty(textPropertyType).get(localViewState);
        variantAdapter.setData(resourcesForViewState);
    }

    protected void setLoadingProgressVisible(boolean visible) {
        if (Logger.d())     Logger.d(TAG, "setupLoadingProgressBar: " + visible);

        // Scales and fades the overlay progress bar in or out; no completion callback is passed.
        AnimationHelper.scaleFade(visible ? Direction.In : Direction.Out, overlayProgressBar, null);
    }

    protected void setViewStateAvailable(boolean available) {
        if (Logger.d())     Logger.d(TAG, "setupViewStateIsAvailable: " + available);

        // Inverted on purpose: the no-view-state overlay fades out when a node is available and
        // fades in when none is.
        AnimationHelper.fade(available ? Direction.Out : Direction.In, overlayNoViewStateView, null);
    }

    @NonNull
    @Override
    public String getScreenName() {
        return IntroScreenKey.assist_strings_page.name();
    }

    @NonNull
    @Override
    public ViewSelection getViewSelection() {
        return stringsView.getViewSelection();
    }

    @Override
    public ViewStateProvider getViewStateProvider() {
        // The StringsView doubles as this page's ViewStateProvider.
        return stringsView;
    }

    @NonNull
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onSelectedViewChanged(AccessibilityNode viewState, AccessibilityNode previousState) {
        // Repeated notifications for the same node are ignored (reference comparison). A null node
        // brings up the no-view-state overlay. Otherwise the package's resources are requested,
        // and the node captured here is passed to onViewStateResourcesReady so stale callbacks can
        // be detected.
        if (this.viewState != viewState) {
            if (Logger.d())     Logger.d(TAG, "onViewStateChanged: " + viewState);

            this.viewState = viewState;
            if (viewState == null) {
                setViewStateAvailable(false);
            } else {
                setViewStateAvailable(true);
                setLoadingProgressVisible(true);
                resourcesCacheManager.getResource(this.viewState.getPackageName(), cache -> this.onViewStateResourcesReady(viewState, cache));
            }
        }
    }

    @Override
    public void onDeactivated() {
        // Nothing to do
    }

    @Override
    public void onActivated() {
        // Nothing to do
    }

    @Override
    public void setSelectedView(AccessibilityNode selectedView) {
        // Forwards the selection to StringsView, whose ViewSelection has this presenter as a
        // listener.
        stringsView.setSelectedView(selectedView);
    }

    @Override
    public void setViewHierarchy(Window window) {
        Logger.d(TAG, "setViewHierarchy: " + window);
        // Caches are reloaded only for a non-null window that differs by reference from the
        // current one. StringsView still receives every window, null included.
        if (window != null && window != viewHierarchy) {
            viewHierarchy = window;
            resourcesCacheManager.getResources(window.getPackageNames(),
                                               r -> StringsPagePresenter.this.onResourcesCacheLoaded(r));
        }

        stringsView.setViewHierarchy(window);
    }

    //region Format
    protected String formatTranslatedToCount(int count) {
        // Picks the plural form for count and also substitutes count into it.
        return getView().getResources().getQuantityString(R.plurals.translated_to_count,
                                                    count,
                                                    count
        );
    }

    protected String formatTextLength(int minLength, int maxLength) {
        // Example: 3 and 12 give "3...12"; 5 and 5 give "5". Digits follow the default locale.
        return   minLength != maxLength
                 ? String.format(Locale.getDefault(), "%1$d...%2$d", minLength, maxLength)
                 : String.format(Locale.getDefault(), "%d", minLength);
    }
    //endregion

    @NonNull
    protected Map<AccessibilityNode, ResourceIdList> getResourcesForProperty(@NonNull TextPropertyType type) {
        // Creates and registers the inner map lazily, so the result is never null and later puts
        // land in viewStateResources. The capacity hint is the visible node count, or 50 when no
        // window is set yet.
        Map<AccessibilityNode, ResourceIdList> resourcesPerTextProperty = viewStateResources.get(type);
        if (resourcesPerTextProperty == null) {
            int nodeCount;
            if (viewHierarchy == null) {
                nodeCount = 50;
            } else {
                nodeCount = viewHierarchy.getVisibleNodes().size();
            }
            resourcesPerTextProperty = new HashMap<>(nodeCount);
            viewStateResources.put(type, resourcesPerTextProperty);
        }
        return resourcesPerTextProperty;
    }
}
