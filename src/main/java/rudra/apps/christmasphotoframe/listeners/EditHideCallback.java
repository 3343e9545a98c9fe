/*
 * Callback that OverlayTouchListener calls on every touch of the photo so the editor can leave
 * edit mode.
 */
package rudra.apps.christmasphotoframe.listeners;

public interface EditHideCallback {
    void hideEditing();
}
