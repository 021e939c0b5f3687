package com.lt.dygzs.showcode;

/**
 * Index constants paired with attribute-id arrays for obtainStyledAttributes. The returned
 * TypedArray has one slot per array entry in array order, so each index must equal its attribute's
 * position in the array.
 */
public final class R$styleable {
  public static final int CircleImageView_civ_border_color = 0;

  public static final int CircleImageView_civ_border_overlay = 1;

  public static final int CircleImageView_civ_border_width = 2;

  public static final int CircleImageView_civ_circle_background_color = 3;

  public static final int CircleImageView_civ_fill_color = 4;

  /**
   * Worked check: index 0 (CircleImageView_civ_border_color) holds 2130903235, which equals
   * R$attr.civ_border_color. Indexes 1 to 4 match civ_border_overlay through civ_fill_color the
   * same way.
   */
  public static final int[] CircleImageView = new int[] {
    2130903235, 2130903236, 2130903237, 2130903238, 
    2130903239
  };

  public static final int FlowLayout_horizontal_spacing = 0;

  public static final int FlowLayout_itemSpacing = 1;

  public static final int FlowLayout_lineSpacing = 2;

  public static final int FlowLayout_vertical_spacing = 3;

  /**
   * Entries ascend: horizontal_spacing 2130903534, itemSpacing 2130903585, lineSpacing 2130903795,
   * vertical_spacing 2130904300. Indexes 0 to 3 follow exactly this order.
   */
  public static final int[] FlowLayout = new int[] {
    2130903534, 2130903585, 2130903795, 2130904300
  };

  public static final int PagerSlidingTabStrip_pstsDividerColor = 0;

  public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;

  public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;

  public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;

  public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;

  public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;

  public static final int PagerSlidingTabStrip_pstsTabBackground = 6;

  public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;

  public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;

  public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;

  public static final int PagerSlidingTabStrip_pstsUnderlineEqualText = 10;

  public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 11;

  /**
   * Twelve entries, indexes 0 to 11, all matching R$attr in order. For example, index 11
   * (PagerSlidingTabStrip_pstsUnderlineHeight) is 2130903994.
   */
  public static final int[] PagerSlidingTabStrip = new int[] {
    2130903983, 2130903984, 2130903985, 2130903986, 
    2130903987, 2130903988, 2130903989, 2130903990, 
    2130903991, 2130903992, 2130903993, 2130903994
  };

  public static final int shapeAndSelectUtil_layout_color1 = 0;

  public static final int shapeAndSelectUtil_layout_color2 = 1;

  public static final int shapeAndSelectUtil_layout_color3 = 2;

  public static final int shapeAndSelectUtil_layout_color4 = 3;

  public static final int shapeAndSelectUtil_layout_color5 = 4;

  public static final int shapeAndSelectUtil_layout_img1 = 5;

  public static final int shapeAndSelectUtil_layout_img2 = 6;

  public static final int shapeAndSelectUtil_layout_img3 = 7;

  public static final int shapeAndSelectUtil_layout_img4 = 8;

  public static final int shapeAndSelectUtil_layout_img5 = 9;

  public static final int shapeAndSelectUtil_layout_select = 10;

  public static final int shapeAndSelectUtil_layout_shape = 11;

  /**
   * Entries ascend from 2130903715 to 2130903789, with a jump between layout_color5 (2130903719,
   * index 4) and layout_img1 (2130903776, index 5). Indexes count array positions, not id
   * distance.
   */
  public static final int[] shapeAndSelectUtil = new int[] {
    2130903715, 2130903716, 2130903717, 2130903718, 
    2130903719, 2130903776, 2130903777, 2130903778, 
    2130903779, 2130903780, 2130903788, 2130903789
  };

  private R$styleable() {}
}
