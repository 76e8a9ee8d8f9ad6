/*
 * Mode chooses whether one or several swipe items may be open.
 */
package com.obderel.oui.swipeaction.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
