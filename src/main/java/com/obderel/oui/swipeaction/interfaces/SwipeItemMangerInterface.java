/*
 * Contract for tracking which swipe items are open, by position or by layout, opening and closing
 * them, and switching between single and multiple open modes.
 */
package com.obderel.oui.swipeaction.interfaces;

import com.obderel.oui.swipeaction.OSwipeLayout;
import com.obderel.oui.swipeaction.util.Attributes;

import java.util.List;

public interface SwipeItemMangerInterface {

    void openItem(int position);

    void closeItem(int position);

    void closeAllExcept(OSwipeLayout layout);

    void closeAllItems();

    List<Integer> getOpenItems();

    List<OSwipeLayout> getOpenLayouts();

    void removeShownLayouts(OSwipeLayout layout);

    boolean isOpen(int position);

    Attributes.Mode getMode();

    void setMode(Attributes.Mode mode);
}
