/*
 * Shows Collection items as rows with title, level, lesson count and a Glide-loaded image, and can
 * highlight one active row when showSelection is on. It is set up through chained setters:
 * setCollections, setNav and setOnItemClickListener. nav must be set before binding, because image
 * URLs are built from nav.url(). A click reports the item and, in selection mode, makes it the
 * only active collection and redraws the list.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.nav.Nav;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter {
    public OnCollectionClickListener clickListener;
    public List<Collection> collections;
    public boolean showSelection;
    public Context context;
    public Nav nav;

    public CollectionAdapter(Context context, boolean showSelection) {
        this.context = context;
        this.showSelection = showSelection;
    }

    /**
     * Assigns the list without notifying, for setup before the adapter is attached;
     * updateCollections also redraws.
     */
    public CollectionAdapter setCollections(List<Collection> collections) {
        this.collections = collections;
        return this;
    }

    public void updateCollections(List<Collection> collections) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // collections must be set before RecyclerView asks for the count.
        return collections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectionViewHolder _viewHolder = (CollectionViewHolder) holder;
        Collection itemData = collections.get(position);
        if (itemData != null) {
            _viewHolder.title.setText(collections.get(position).getTitle());
            _viewHolder.level.setText(collections.get(position).getLevel());
            // Formatting to a String means setText always receives text, never an int that it
            // would read as a resource id.
            _viewHolder.count.setText(String.format("%s", collections.get(position).getCountLesson()));
            // The URL is nav.url() + "image/collection_" + id + ".jpg" with no separator added, so
            // nav.url() must end with one. For example, base "B/" and id 7 give
            // "B/image/collection_7.jpg". The placeholder shows while loading and on error.
            Glide.with(context)
                    .load(nav.url() + "image" + String.format("/collection_%s", itemData.get_id()) + ".jpg")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_list).error(R.drawable.placeholder_list)
                    .into(_viewHolder.image);

            // Both branches set the background explicitly because recycled rows keep whatever the
            // previous item set. Without showSelection the background is left alone.
            if (showSelection)
                if (itemData.isActive())
                    _viewHolder.item.setBackgroundResource(R.color.background_highlight);
                else
                    _viewHolder.item.setBackgroundResource(R.color.white);

            _viewHolder.item.setOnClickListener(view -> {
                // The listener receives the item before the active flags change.
                if (clickListener != null)
                    clickListener.onClick(collections.get(position));
                if (showSelection) {
                    // Clearing every item before activating the clicked one leaves exactly one
                    // active item. notifyDataSetChanged then rebinds all rows, so the old
                    // highlight is removed.
                    for (Collection collection : collections) {
                        collection.setActive(false);
                    }
                    collections.get(position).setActive(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CollectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collection, viewGroup, false));
    }

    /**
     * Chained setter; it must be called before the first bind, because onBindViewHolder reads
     * nav.url().
     */
    public CollectionAdapter setNav(Nav nav) {
        this.nav = nav;
        return this;
    }

    public CollectionAdapter setOnItemClickListener(OnCollectionClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public interface OnCollectionClickListener {
        void onClick(Collection collection);
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item;
        public TextView title;
        public TextView level;
        public TextView count;
        public ImageView image;

        public CollectionViewHolder(View v) {
            super(v);
            item = v.findViewById(R.id.item);
            title = v.findViewById(R.id.txtTitle);
            level = v.findViewById(R.id.txtLevel);
            count = v.findViewById(R.id.txtCount);
            image = v.findViewById(R.id.img);
        }
    }

}
