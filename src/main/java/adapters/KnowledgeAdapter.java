/*
 * Feeds a RecyclerView with one row per knowledge item. onCreateViewHolder inflates
 * item_knowledge, and the ViewHolder looks up the icon and title once. onBindViewHolder fills them
 * from the item at that position and hooks the row's tap to the listener given through
 * setOnClickListener. The list reference is kept as passed in, so getItemCount and binding see any
 * later change to it once the RecyclerView is told about it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mediskyapps.bodytemperature.R;

import java.util.List;

import models.KnowledgeItem;

/** Rows of the knowledge list: each item's tinted icon and its title; a tap reports the row's position. */
public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.ViewHolder> {

    public interface KnowledgeClickListener {
        void onClick(View view, int position);
    }

    private final Context context;
    private final List<KnowledgeItem> items;
    /**
     * Null until setOnClickListener is called, and taps are ignored while it is null. Because the
     * click handler reads this field at tap time, it can be set or replaced after rows are already
     * bound.
     */
    private KnowledgeClickListener listener;

    public KnowledgeAdapter(Context context, List<KnowledgeItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnClickListener(KnowledgeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_knowledge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        KnowledgeItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        // tintColor is a colour resource id, so it is resolved to an actual colour value before it
        // tints the icon.
        holder.icon.setColorFilter(ContextCompat.getColor(context, item.tintColor));
        holder.title.setText(item.titleRes);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time rather than the position captured at bind
                    // time, so the listener gets the row's current place after items move. It can
                    // be RecyclerView.NO_POSITION while the row is being removed.
                    listener.onClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.knowledge_icon);
            title = itemView.findViewById(R.id.knowledge_title);
        }
    }
}
