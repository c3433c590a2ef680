/*
 * Lists selectable languages, each row showing a name and a flag image chosen by the language id.
 * The caller sets the public languages list and an optional OnLanguageClickListener.
 * onBindViewHolder fills the row, looks up a flag drawable by name and, on a tap, sends the row's
 * language id to the listener.
 */
package app.language.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Language;

import java.util.List;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before the adapter is attached, since getItemCount calls size() on it.
     */
    public List<Language> languages;
    public OnLanguageClickListener listener;
    public Context context;

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageAdapter.LanguageViewHolder languageViewHolder = (LanguageAdapter.LanguageViewHolder) holder;
        languageViewHolder.titleText.setText(languages.get(position).getLanguageName());
        String languageId = languages.get(position).getLanguageId();
        // The value stays -1 if the lookup throws. getIdentifier itself returns 0 when no drawable
        // matches, so both cases fail the greater-than-zero test below and show flag_other.
        int drawableId = -1;
        try {
            // The resource name is flag_ plus the id with hyphens turned into underscores and
            // lowercased in the English locale, so pt-BR becomes flag_pt_br. Using a fixed locale
            // keeps the lowercasing independent of the device language.
            drawableId = context.getResources()
                    .getIdentifier("flag_"
                                    + languageId.replace("-", "_")
                            .toLowerCase(Locale.ENGLISH), "drawable",
                            context
                            .getPackageName());
        } catch (Exception e) {
            // lookup failed; the generic flag is shown below
        }
        if(drawableId >0){
            languageViewHolder.flagImage.setImageResource(drawableId);
        } else {
            languageViewHolder.flagImage.setImageResource(R.drawable.flag_other);
        }
        // The language is read from the list when the tap happens, at the position captured when
        // the row was bound.
        languageViewHolder.itemLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLanguageSelected(languages.get(position).getLanguageId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new LanguageAdapter.LanguageViewHolder(row);
    }

    /**
     * Holds the clickable layout, the name text and the flag image of one item_language row.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public ImageView flagImage;

        public LinearLayout itemLayout;

        public LanguageViewHolder(View row) {
            super(row);
            itemLayout = row.findViewById(R.id.item);
            titleText = row.findViewById(R.id.txtTitle);
            flagImage = row.findViewById(R.id.flag);
        }
    }

    public interface OnLanguageClickListener {
        void onLanguageSelected(String languageId);
    }
}
