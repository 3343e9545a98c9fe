/*
 * Base adapter for the editor's three thumbnail lists. It holds the items and builds one
 * fixed-size ImageView per view holder, attaching the click listener once when the holder is
 * created. It then binds each item's drawable id to the view. Subclasses decide what a tap does by
 * implementing onThumbnailClick.
 */
package rudra.apps.christmasphotoframe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rudra.apps.christmasphotoframe.items.FrameItem;

/**
 * Shows each item's drawable as a square thumbnail and reports a tap by the thumbnail's position.
 * The frame, sticker and effect lists differ only in what a tap does.
 */
abstract class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int THUMBNAIL_DP = 72;

    /**
     * Typed as a list of FrameItem subtypes so frame, sticker and filter items all fit; subclasses
     * read it directly to turn a position into a drawable id.
     */
    final List<? extends FrameItem> items;

    ThumbnailAdapter(List<? extends FrameItem> items) {
        this.items = items;
    }

    abstract void onThumbnailClick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // For example, 72 dp at density 2.0 gives 144 px square cells; the cast drops any
        // fraction.
        int size = (int) (THUMBNAIL_DP * parent.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(imageView) {
        };
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured when the holder is created,
                // because a recycled holder is bound to other positions later.
                onThumbnailClick(holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(items.get(position).getResId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
