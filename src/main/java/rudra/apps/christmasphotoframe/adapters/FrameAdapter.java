/*
 * Thumbnail list for frames: a tap looks up the item at the tapped position and passes its
 * drawable id to the FrameSelectListener, which shows that frame over the photo.
 */
package rudra.apps.christmasphotoframe.adapters;

import android.content.Context;

import java.util.List;

import rudra.apps.christmasphotoframe.items.FrameItem;
import rudra.apps.christmasphotoframe.listeners.FrameSelectListener;

public class FrameAdapter extends ThumbnailAdapter {

    private final FrameSelectListener listener;

    /**
     * The thumbnails take their context from the list they are shown in, so context is not kept.
     */
    public FrameAdapter(List<FrameItem> frameItems, Context context, FrameSelectListener listener) {
        super(frameItems);
        this.listener = listener;
    }

    @Override
    void onThumbnailClick(int position) {
        listener.setFrameResource(items.get(position).getResId());
    }
}
