/*
 * Binds Category items to rows showing level, title and meaning, with an icon for lock and
 * completion state. Row clicks go to clickListener, and rows whose meaning is empty are reported
 * to lockListener during binding. Callers set categories, the listeners and unlocked directly
 * through the public fields. The adapter never calls notify methods itself.
 */
package app.ui.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lock.LockHandler;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.base.BaseActivity;

import java.util.List;

/**
 * Hien thi muc rooom
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;
    public List<Category> categories;
    public OnCategoryClickListener clickListener;
    public LockHandler lockListener;
    public boolean unlocked;

    public CategoryAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder _viewHolder = (CategoryViewHolder) holder;
        _viewHolder.level.setText(categories.get(position).getLevel());
        // The title falls back to the meaning when the word is empty. For example, word "" with
        // mean "hello" shows "hello" as both title and hint.
        _viewHolder.title.setText(TextUtils.isEmpty(categories.get(position).getWord()) ? categories.get(position).getMean() : categories.get(position).getWord());
        _viewHolder.hint.setText(categories.get(position).getMean());

        _viewHolder.item.setOnClickListener(view -> {
            if (clickListener != null)
                clickListener.onClick(categories.get(position));
        });

        // A locked item shows ic_lock unless unlocked is true. Otherwise, locked or not, ic_check
        // appears when getIsTest() or getIsPractive() is true, and ic_check_grey appears for the
        // rest.
        if (categories.get(position).isLock()) {
            if (unlocked) {
                if (categories.get(position).getIsTest() || categories.get(position).getIsPractive()) {
                    _viewHolder.icon.setImageResource(R.drawable.ic_check);
                } else {
                    _viewHolder.icon.setImageResource(R.drawable.ic_check_grey);
                }
            } else {
                _viewHolder.icon.setImageResource(R.drawable.ic_lock);
            }
        } else {
            if (categories.get(position).getIsTest() || categories.get(position).getIsPractive()) {
                _viewHolder.icon.setImageResource(R.drawable.ic_check);
            } else {
                _viewHolder.icon.setImageResource(R.drawable.ic_check_grey);
            }
        }

        // This runs on every bind, so the same item can be reported again each time its row is
        // rebound.
        if (TextUtils.isEmpty(categories.get(position).getMean())) {
            if (lockListener != null)
                lockListener.onCategorySelected(categories.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        return new CategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category, viewGroup, false));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public TextView level;
        public TextView title;
        public TextView hint;
        public ImageView icon;

        public CategoryViewHolder(View v) {
            super(v);
            item = v.findViewById(R.id.item);
            level = v.findViewById(R.id.txtLevel);
            title = v.findViewById(R.id.txtTitle);
            hint = v.findViewById(R.id.txtHint);
            icon = v.findViewById(R.id.icFinish);
        }
    }

    public interface OnCategoryClickListener {
        void onClick(Category category);
    }
}
