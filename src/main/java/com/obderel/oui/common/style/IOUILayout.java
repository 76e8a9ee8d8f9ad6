package com.obderel.oui.common.style;

/**
 * Round corners, shadow, border, dividers and size limits of a view.
 */
public interface IOUILayout {
    boolean setWidthLimit(int widthLimit);

    boolean setHeightLimit(int heightLimit);

    void setUseThemeGeneralShadowElevation();

    void setOutlineExcludePadding(boolean outlineExcludePadding);

    void setShadowElevation(int elevation);

    int getShadowElevation();

    void setShadowAlpha(float shadowAlpha);

    float getShadowAlpha();

    void setShadowColor(int shadowColor);

    int getShadowColor();

    void setShadow(Shadow firstShadow, Shadow secondShadow);

    void setOutlineInset(int left, int top, int right, int bottom);

    void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL);

    void setRadius(int radius);

    void setRadius(int tlRadius, int trRadius, int blRadius, int brRadius);

    int getRadius();

    void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha);

    void setRadiusAndShadow(int radius, int shadowElevation, int shadowColor, float shadowAlpha);

    void setBorderColor(int borderColor);

    void setBorderWidth(int borderWidth);

    void setOuterNormalColor(int color);

    boolean hasBorder();

    void updateTopDivider(int topInsetLeft, int topInsetRight, int topDividerHeight, int topDividerColor);

    void updateBottomDivider(int bottomInsetLeft, int bottomInsetRight, int bottomDividerHeight, int bottomDividerColor);

    void updateLeftDivider(int leftInsetTop, int leftInsetBottom, int leftDividerWidth, int leftDividerColor);

    void updateRightDivider(int rightInsetTop, int rightInsetBottom, int rightDividerWidth, int rightDividerColor);

    void onlyShowTopDivider(int topInsetLeft, int topInsetRight, int topDividerHeight, int topDividerColor);

    void onlyShowBottomDivider(int bottomInsetLeft, int bottomInsetRight, int bottomDividerHeight, int bottomDividerColor);

    void onlyShowLeftDivider(int leftInsetTop, int leftInsetBottom, int leftDividerWidth, int leftDividerColor);

    void onlyShowRightDivider(int rightInsetTop, int rightInsetBottom, int rightDividerWidth, int rightDividerColor);

    void setTopDividerAlpha(int dividerAlpha);

    void setBottomDividerAlpha(int dividerAlpha);

    void setLeftDividerAlpha(int dividerAlpha);

    void setRightDividerAlpha(int dividerAlpha);

    void updateTopSeparatorColor(int color);

    void updateBottomSeparatorColor(int color);

    void updateLeftSeparatorColor(int color);

    void updateRightSeparatorColor(int color);

    boolean hasTopSeparator();

    boolean hasBottomSeparator();

    boolean hasLeftSeparator();

    boolean hasRightSeparator();
}
