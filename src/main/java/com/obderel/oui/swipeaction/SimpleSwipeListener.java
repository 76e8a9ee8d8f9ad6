/*
 * Implements every OSwipeLayout.SwipeListener callback as an empty method, so a subclass overrides
 * only the events it needs.
 */
package com.obderel.oui.swipeaction;

public class SimpleSwipeListener implements OSwipeLayout.SwipeListener {

    @Override
    public void onStartOpen(OSwipeLayout layout) {
    }

    @Override
    public void onOpen(OSwipeLayout layout) {
    }

    @Override
    public void onStartClose(OSwipeLayout layout) {
    }

    @Override
    public void onClose(OSwipeLayout layout) {
    }

    @Override
    public void onUpdate(OSwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onHandRelease(OSwipeLayout layout, float xvel, float yvel) {
    }

}
