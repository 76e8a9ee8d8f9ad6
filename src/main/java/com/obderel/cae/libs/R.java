package com.obderel.cae.libs;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f0600f6;

    public static final int purple_200 = 0x7f060565;

    public static final int purple_500 = 0x7f060566;

    public static final int purple_700 = 0x7f060567;

    public static final int teal_200 = 0x7f06057b;

    public static final int teal_700 = 0x7f06057c;

    public static final int white = 0x7f060582;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background = 0x7f0800a5;

    public static final int ic_launcher_foreground = 0x7f0800a6;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f10001d;
  }

  public static final class style {
    private style() {}

    public static final int SettingItemTipsStyle = 0x7f110305;

    public static final int Theme_CAE = 0x7f1103dd;
  }
}
