/*
 * Shows a list of name strings as buttons in a RecyclerView and reports which name was tapped. The
 * caller fills items and sets listener. Each bound button passes its string to
 * listener.onPersonClick, so listener must be set before the first tap.
 */
package app.ui.practice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversationpro.R;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter {
    public interface OnPersonClickListener {
        void onPersonClick(String person);
    }
    public Context context;
    public List<String> items = new ArrayList<>();
    public OnPersonClickListener listener;

    public PersonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder h = (PersonViewHolder) holder;
        h.button.setText(items.get(position));
        // The lambda captures the position given at bind time and reads items at that index when
        // the button is tapped.
        h.button.setOnClickListener(view ->
                listener.onPersonClick(items.get(position)));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person, viewGroup, false));
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public AppCompatButton button;

        public PersonViewHolder(View view) {
            super(view);
            // The view with id click in item_person is assigned to an AppCompatButton field, so it
            // has to be that type.
            button = view.findViewById(R.id.click);
        }
    }
}
