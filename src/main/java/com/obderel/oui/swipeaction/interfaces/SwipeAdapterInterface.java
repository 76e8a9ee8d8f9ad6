/*
 * Adapter contract: swipe layout id per position, plus a refresh call.
 */
package com.obderel.oui.swipeaction.interfaces;

public interface SwipeAdapterInterface {

    int getSwipeLayoutResourceId(int position);

    void notifyDatasetChanged();

}
