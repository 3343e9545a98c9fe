/*
 * Reuses StickerView's drawing and gestures unchanged and only adapts the listener type.
 * setOperationListener wraps a TextOperationListener in a StickerOperationListener that casts each
 * view back to TextOverlayView. The casts hold because the wrapper is registered only on this
 * view, which passes itself to onTop and onEdit.
 */
package rudra.apps.christmasphotoframe.views;

import android.content.Context;

/**
 * A text overlay: the bitmap that the text screen drew, moved, scaled, rotated and deleted as a
 * sticker is.
 */
public class TextOverlayView extends StickerView {

    public interface TextOperationListener {
        void onDelete();

        void onTop(TextOverlayView view);

        void onEdit(TextOverlayView view);
    }

    public TextOverlayView(Context context) {
        super(context);
    }

    public void setOperationListener(final TextOperationListener listener) {
        setOperationListener(new StickerOperationListener() {
            @Override
            public void onDelete() {
                listener.onDelete();
            }

            @Override
            public void onTop(StickerView view) {
                listener.onTop((TextOverlayView) view);
            }

            @Override
            public void onEdit(StickerView view) {
                listener.onEdit((TextOverlayView) view);
            }
        });
    }
}
