/*
 * Receives the drawable id of the tapped sticker from StickerAdapter.
 */
package rudra.apps.christmasphotoframe.listeners;

public interface StickerSelectListener {
    void addSticker(int resId);
}
