package com.obderel.cae.userAware;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A set that keeps insertion order and holds at most maxSize entries:
 * adding a new entry to a full set drops the oldest one.
 */
public class FixedSizeSet<E> extends LinkedHashSet<E> {
    private final int mMaxSize;

    public FixedSizeSet(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        if (added && size() > mMaxSize) {
            Iterator<E> oldest = iterator();
            oldest.next();
            oldest.remove();
        }
        return added;
    }
}
