/*
 * Forwards every touch it receives, whatever the action, to EditHideCallback.hideEditing.
 */
package rudra.apps.christmasphotoframe.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the photo ends editing: the overlays leave edit mode and the tool panels close.
 */
public class OverlayTouchListener implements View.OnTouchListener {

    private final EditHideCallback editHideCallback;

    public OverlayTouchListener(EditHideCallback editHideCallback) {
        this.editHideCallback = editHideCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editHideCallback.hideEditing();
        // Returning true consumes the gesture, so the move and up events come here too and
        // hideEditing runs for each of them.
        return true;
    }
}
