package com.obderel.oui.textswitcher

/**
 * Call build before startAfterBuild. Without a built spec, nothing starts.
 */
interface IOTextSwitcher {
    /**
     * apply the spec: view factory, animations and attach listener
     */
    fun build(spec: TextSwitcherSpec)

    /**
     * for start anim after build text
     */
    fun startAfterBuild()

    /**
     * for stop anim
     */
    fun stopAnim()
}
