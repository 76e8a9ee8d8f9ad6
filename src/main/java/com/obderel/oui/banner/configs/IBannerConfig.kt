/*
 * Common contract for the fill, indent and triptych configs: each exposes a title text size.
 */
package com.obderel.oui.banner.configs

interface IBannerConfig {
    val titleTextSize: Float
}
