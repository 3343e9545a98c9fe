/*
 * Receives the tapped effect's list position from EffectAdapter; the id is that position, not a
 * drawable id.
 */
package rudra.apps.christmasphotoframe.listeners;

public interface FilterSelectListener {
    void applyFilter(int id);
}
