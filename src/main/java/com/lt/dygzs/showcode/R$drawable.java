package com.lt.dygzs.showcode;

/**
 * Drawable resource ids. Some names repeat in other classes with different values: close is
 * 2131165290 here and 2131689514 in R$string. Both are plain ints, so using the wrong class
 * compiles and only shows up when the resource is looked up.
 */
public final class R$drawable {
  public static final int add = 2131165269;

  public static final int add_image = 2131165270;

  public static final int add_photo = 2131165271;

  public static final int arrow_down = 2131165272;

  public static final int arrow_right = 2131165273;

  /**
   * Ids here are not contiguous: arrow_right is 2131165273 and back is 2131165276. No id can be
   * derived from another by adding an offset.
   */
  public static final int back = 2131165276;

  public static final int close = 2131165290;

  public static final int close2 = 2131165291;

  public static final int close3 = 2131165292;

  public static final int close4 = 2131165293;

  public static final int default_head = 2131165299;

  public static final int delete = 2131165300;

  public static final int edit = 2131165306;

  public static final int guanbi = 2131165332;

  public static final int ic_launcher = 2131165335;

  public static final int last_page_image = 2131165548;

  public static final int load_error = 2131165549;

  public static final int loding = 2131165550;

  public static final int login_ali = 2131165551;

  public static final int login_bg = 2131165552;

  public static final int login_dy = 2131165553;

  public static final int login_qq = 2131165554;

  public static final int login_wb = 2131165555;

  public static final int login_wx = 2131165556;

  public static final int login_yun = 2131165557;

  public static final int no_image = 2131165587;

  public static final int num_oval_blue = 2131165600;

  public static final int pb_loading = 2131165601;

  public static final int progressbar = 2131165602;

  public static final int recommend_banner = 2131165665;

  public static final int right_arrow = 2131165666;

  public static final int select = 2131165667;

  public static final int setting_help = 2131165668;

  public static final int setting_setting = 2131165669;

  public static final int settings = 2131165670;

  public static final int shape_block_dddddd = 2131165671;

  public static final int shape_corner15_white = 2131165672;

  public static final int shape_corner5_white = 2131165673;

  public static final int shape_dialog_bg = 2131165674;

  public static final int shape_white_conner_2_bg = 2131165675;

  public static final int share_code = 2131165676;

  public static final int spot_select = 2131165677;

  public static final int spot_unselect = 2131165678;

  public static final int switch_close = 2131165679;

  public static final int switch_open = 2131165680;

  public static final int unselect = 2131165722;

  private R$drawable() {}
}
