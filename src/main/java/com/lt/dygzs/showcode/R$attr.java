package com.lt.dygzs.showcode;

/**
 * Attribute ids. The same numbers reappear in the R$styleable arrays. For example,
 * civ_border_color (2130903235) is entry 0 of R$styleable.CircleImageView, so the two values must
 * stay equal.
 */
public final class R$attr {
  public static final int civ_border_color = 2130903235;

  public static final int civ_border_overlay = 2130903236;

  public static final int civ_border_width = 2130903237;

  public static final int civ_circle_background_color = 2130903238;

  public static final int civ_fill_color = 2130903239;

  public static final int horizontal_spacing = 2130903534;

  /**
   * layout_color1 to layout_color5 are ids 2130903715 to 2130903719. They match indexes 0 to 4 of
   * R$styleable.shapeAndSelectUtil.
   */
  public static final int layout_color1 = 2130903715;

  public static final int layout_color2 = 2130903716;

  public static final int layout_color3 = 2130903717;

  public static final int layout_color4 = 2130903718;

  public static final int layout_color5 = 2130903719;

  public static final int layout_img1 = 2130903776;

  public static final int layout_img2 = 2130903777;

  public static final int layout_img3 = 2130903778;

  public static final int layout_img4 = 2130903779;

  public static final int layout_img5 = 2130903780;

  public static final int layout_select = 2130903788;

  public static final int layout_shape = 2130903789;

  /**
   * The psts ids run from 2130903983 to 2130903994 with no gap. They fill
   * R$styleable.PagerSlidingTabStrip in this same order.
   */
  public static final int pstsDividerColor = 2130903983;

  public static final int pstsDividerPadding = 2130903984;

  public static final int pstsIndicatorColor = 2130903985;

  public static final int pstsIndicatorHeight = 2130903986;

  public static final int pstsScrollOffset = 2130903987;

  public static final int pstsShouldExpand = 2130903988;

  public static final int pstsTabBackground = 2130903989;

  public static final int pstsTabPaddingLeftRight = 2130903990;

  public static final int pstsTextAllCaps = 2130903991;

  public static final int pstsUnderlineColor = 2130903992;

  public static final int pstsUnderlineEqualText = 2130903993;

  public static final int pstsUnderlineHeight = 2130903994;

  public static final int vertical_spacing = 2130904300;

  private R$attr() {}
}
