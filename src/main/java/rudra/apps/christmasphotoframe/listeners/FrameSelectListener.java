/*
 * Receives the drawable id of the tapped frame from FrameAdapter.
 */
package rudra.apps.christmasphotoframe.listeners;

public interface FrameSelectListener {
    void setFrameResource(int resId);
}
