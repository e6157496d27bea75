/*
 * Shows a string resource's translations in a RecyclerView, one row per Translation with a flag, a
 * locale label, the value and its length. The row whose position equals selectedIndex gets a
 * highlight background. Callers set data with setTranslations, which requests a full rebind, and
 * set the highlight with setSelectedIndex, which does not notify on its own. Each view holder
 * reads the index from its owning adapter while binding.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.devassist.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.locale.Translation;

import flags.FlagResolver;

public class TranslationsListAdapter extends RecyclerView.Adapter<TranslationsListAdapter.TranslationViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data is set.
     */
    private List<Translation> translations = Collections.emptyList();

    /**
     * INVALID_POSITION (-1) highlights no row; it matches the -1 that indexOfTranslation returns
     * when nothing matches.
     */
    private int selectedIndex = ListView.INVALID_POSITION;

    private RecyclerView recyclerView;

    public TranslationsListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull TranslationViewHolder holder, int position) {
        Translation translation = this.translations.get(position);
        holder.bind(translation, position);
    }

    @NonNull
    @Override
    public TranslationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.translation_list_item, parent, false);
        return new TranslationViewHolder(this, itemView);
    }

    public void setSelectedIndex(int index) {
        // Does not notify; the new highlight appears on the next bind of each row.
        this.selectedIndex = index;
    }

    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
        // Rebinds every row, which also refreshes the highlight from selectedIndex.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.translations.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    //region View holder
    @SuppressLint("NonConstantResourceId")
    public static class TranslationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flagImageView)
        protected ImageView flagImageView;

        @BindView(R.id.localeTextView)
        protected TextView localeTextView;

        @BindView(R.id.translationTextView)
        protected TextView translationTextView;

        @BindView(R.id.lengthTextView)
        protected TextView lengthTextView;

        protected View itemView;

        protected Context context;
        protected Resources resources;

        protected Drawable normalBackground;
        protected Drawable selectedBackground;

        protected TranslationsListAdapter owner;

        public TranslationViewHolder(TranslationsListAdapter owner, @NonNull View itemView) {
            super(itemView);
            this.owner = owner;
            this.itemView = itemView;
            this.context = itemView.getContext();
            this.resources = itemView.getResources();

            ButterKnife.bind(this, this.itemView);

            // The layout's own background is saved before any change so unselected rows can be
            // restored. Holders are recycled, so bind must set one of the two backgrounds every
            // time.
            normalBackground = this.itemView.getBackground();
            selectedBackground = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.translation_item_selected);
        }

        public void bind(Translation translation, int position) {
            if (position == owner.getSelectedIndex()) {
                itemView.setBackground(selectedBackground);
            } else {
                itemView.setBackground(normalBackground);
            }

            int flagImageId = FlagResolver.getFlagResourceId(context, translation.getLocale());
            // A zero id means no flag drawable was found for the locale, so a placeholder image is
            // shown instead.
            if (flagImageId != 0) {
                this.flagImageView.setImageResource(flagImageId);
            } else {
                this.flagImageView.setImageResource(R.drawable.translation_no_flag);
            }
            // The root locale stands for the default resources and gets a label; other locales
            // show their language tag, e.g. "pt-BR".
            if (translation.getLocale().equals(Locale.ROOT)) {
                localeTextView.setText(R.string.default_locale);
            } else {
                localeTextView.setText(translation.getLocale().toLanguageTag());
            }
            this.translationTextView.setText(translation.getValue());
            // Length of the value in chars, formatted with the default locale's digits.
            lengthTextView.setText(String.format(Locale.getDefault(), "%d", translation.getValue().length()));
        }
    }
    //endregion
}
