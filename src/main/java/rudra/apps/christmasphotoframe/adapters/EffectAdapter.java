/*
 * Thumbnail list for the effects. A tap reports the tapped position to a FilterSelectListener
 * rather than a drawable id, so the order of the filter items must line up with the ids the
 * listener maps to filters.
 */
package rudra.apps.christmasphotoframe.adapters;

import java.util.List;

import rudra.apps.christmasphotoframe.items.FilterItem;
import rudra.apps.christmasphotoframe.listeners.FilterSelectListener;

public class EffectAdapter extends ThumbnailAdapter {

    private final FilterSelectListener listener;

    public EffectAdapter(List<FilterItem> filterItems, FilterSelectListener listener) {
        super(filterItems);
        this.listener = listener;
    }

    /**
     * Hands on the position itself: MainActivity maps it to the FilterType of the same index.
     */
    @Override
    void onThumbnailClick(int position) {
        listener.applyFilter(position);
    }
}
