package com.lt.dygzs.showcode;

/**
 * View ids for findViewById. findViewById returns null when the current view tree has no view with
 * that id, so a valid constant here does not guarantee a result.
 */
public final class R$id {
  public static final int bottom_line = 2131230816;

  public static final int cancel_textview = 2131230831;

  public static final int cancel_tv = 2131230832;

  public static final int dialog_content = 2131230897;

  public static final int dialog_left_btn = 2131230898;

  public static final int dialog_right_btn = 2131230899;

  public static final int dialog_title = 2131230900;

  public static final int et = 2131230931;

  public static final int fl = 2131230947;

  public static final int flBack = 2131230948;

  public static final int frome_photo_textview = 2131230955;

  public static final int icon = 2131230976;

  public static final int iv = 2131230996;

  public static final int ivAdd = 2131230997;

  public static final int ivDelete = 2131230998;

  public static final int ivLeft = 2131231001;

  public static final int ivRight = 2131231004;

  public static final int iv_close = 2131231006;

  public static final int llIndicator = 2131231613;

  public static final int llLeft = 2131231614;

  public static final int llRight = 2131231615;

  public static final int ll_popup = 2131231618;

  public static final int message = 2131231646;

  public static final int pTv = 2131231710;

  public static final int pV = 2131231711;

  public static final int pb = 2131231721;

  public static final int positive_tv = 2131231728;

  public static final int progress1 = 2131231733;

  public static final int root = 2131231763;

  public static final int tab = 2131231843;

  public static final int take_pic_textview = 2131231858;

  /**
   * title (2131231883), tvTitle (2131231935) and tv_title (2131231958) are three distinct ids. A
   * lookup with one never finds a view carrying another.
   */
  public static final int title = 2131231883;

  public static final int title_tv = 2131231888;

  public static final int tv = 2131231920;

  public static final int tv1 = 2131231921;

  public static final int tvBreak = 2131231922;

  public static final int tvCancel = 2131231924;

  public static final int tvContent = 2131231926;

  public static final int tvDContent = 2131231927;

  public static final int tvDNo = 2131231928;

  public static final int tvDOk = 2131231929;

  public static final int tvDismiss = 2131231930;

  public static final int tvLeft = 2131231931;

  public static final int tvLoading = 2131231932;

  public static final int tvOk = 2131231933;

  public static final int tvRight = 2131231934;

  public static final int tvTitle = 2131231935;

  public static final int tvUpdate = 2131231936;

  public static final int tv_load_dialog = 2131231951;

  public static final int tv_name = 2131231953;

  public static final int tv_progress = 2131231956;

  public static final int tv_title = 2131231958;

  public static final int viewRight = 2131231973;

  public static final int viewTitleBottom = 2131231974;

  public static final int vp = 2131231985;

  public static final int webView = 2131231986;

  private R$id() {}
}
