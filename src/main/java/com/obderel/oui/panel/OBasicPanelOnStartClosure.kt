package com.obderel.oui.panel

/**
 * 提供 OBasicPanel 当前的 config
 */
internal class OBasicPanelOnStartClosure(private val panel: OBasicPanel) {
    /**
     * Reads panel.config on each call, so the current value is returned.
     */
    fun get() = panel.config
}
