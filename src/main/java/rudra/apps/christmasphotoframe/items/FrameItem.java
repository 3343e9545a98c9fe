/*
 * Mutable holder of a drawable resource id; it is the base of the sticker and filter items, so one
 * thumbnail adapter serves all three lists.
 */
package rudra.apps.christmasphotoframe.items;

/**
 * A thumbnail in one of the editor's lists: the drawable it shows and hands on when tapped.
 */
public class FrameItem {

    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
