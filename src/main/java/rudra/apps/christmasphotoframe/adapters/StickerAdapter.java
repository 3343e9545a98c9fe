/*
 * Thumbnail list for stickers: a tap passes the drawable id of the item at that position to
 * StickerSelectListener.addSticker, which adds a new overlay to the canvas.
 */
package rudra.apps.christmasphotoframe.adapters;

import java.util.List;

import rudra.apps.christmasphotoframe.items.StickerItem;
import rudra.apps.christmasphotoframe.listeners.StickerSelectListener;

public class StickerAdapter extends ThumbnailAdapter {

    private final StickerSelectListener listener;

    public StickerAdapter(List<StickerItem> stickerItems, StickerSelectListener listener) {
        super(stickerItems);
        this.listener = listener;
    }

    @Override
    void onThumbnailClick(int position) {
        listener.addSticker(items.get(position).getResId());
    }
}
