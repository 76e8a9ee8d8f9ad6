/*
 * Default font name keys shared by FontCache's static tables and the path map given to init;
 * FontCache copies them once when its class loads.
 */
package com.obderel.oui.text;

import androidx.annotation.RestrictTo;

/**
 * 字体名称默认配置
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FontName {

    public static String REGULAR = "regular";
    public static String BOLD = "bold";
    public static String BOLD_ITALIC = "boldItalic";
    public static String ITALIC = "italic";
    public static String LIGHT = "light";
    public static String LIGHT_ITALIC = "lightItalic";
    public static String MEDIUM = "medium";
    public static String MEDIUM_ITALIC = "mediumItalic";
}
