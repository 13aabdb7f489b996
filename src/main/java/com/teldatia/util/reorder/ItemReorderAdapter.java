package com.teldatia.util.reorder;

/**
 * An adapter whose rows can be dragged into a new order.
 */
public interface ItemReorderAdapter {
    /**
     * Moves the item at fromPosition to toPosition in the data and notifies the move.
     */
    void onItemMove(int fromPosition, int toPosition);

    void setReorderMode(boolean isReorderMode);
}
