package com.obderel.oui.picker.reels.views

interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param oldIndex the old index of wheel view
     * @param newIndex the new index of wheel view
     */
    fun onChanged(oldIndex: Int, newIndex: Int)

    /**
     * Fired with the final index; reel pickers report choices only from here.
     */
    fun onStopped(curIndex: Int)
}
