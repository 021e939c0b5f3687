package com.lt.dygzs.showcode;

/**
 * Color resource ids, not colors. color_ffffff holds 2131034181, so passing it straight to a
 * setter that expects an ARGB int paints whatever colour those bits form. Resolve it first with
 * Resources.getColor or ContextCompat.getColor.
 */
public final class R$color {
  public static final int colorAccent = 2131034158;

  public static final int colorPrimary = 2131034159;

  public static final int colorPrimaryDark = 2131034160;

  public static final int color_000000 = 2131034161;

  public static final int color_121212 = 2131034162;

  public static final int color_252525 = 2131034163;

  public static final int color_333333 = 2131034164;

  public static final int color_373737 = 2131034165;

  public static final int color_393a3e = 2131034166;

  public static final int color_424242 = 2131034167;

  public static final int color_444444 = 2131034168;

  public static final int color_666666 = 2131034169;

  public static final int color_7d7dff = 2131034170;

  public static final int color_989898 = 2131034171;

  public static final int color_999999 = 2131034172;

  public static final int color_cccccc = 2131034173;

  public static final int color_d5d5d5 = 2131034174;

  public static final int color_dcdcdc = 2131034175;

  public static final int color_dddddd = 2131034176;

  public static final int color_f0f0f0 = 2131034177;

  public static final int color_f6f6f6 = 2131034178;

  public static final int color_ff1185ff = 2131034179;

  public static final int color_ffb319 = 2131034180;

  public static final int color_ffffff = 2131034181;

  public static final int main_color = 2131034583;

  public static final int transparent = 2131034810;

  public static final int ucrop_color_default_crop_frame = 2131034824;

  private R$color() {}
}
