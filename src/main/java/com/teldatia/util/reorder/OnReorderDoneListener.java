package com.teldatia.util.reorder;

/**
 * Told when the user has finished reordering, so the new order can be saved.
 */
public interface OnReorderDoneListener {
    void reorderDone();
}
