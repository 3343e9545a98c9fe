/*
 * Item type for the effect list, holding only the inherited drawable id.
 */
package rudra.apps.christmasphotoframe.items;

public class FilterItem extends FrameItem {
}
