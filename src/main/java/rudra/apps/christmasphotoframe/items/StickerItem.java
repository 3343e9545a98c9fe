/*
 * Item type for the sticker list, holding only the inherited drawable id.
 */
package rudra.apps.christmasphotoframe.items;

public class StickerItem extends FrameItem {
}
