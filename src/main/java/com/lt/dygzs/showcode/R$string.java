package com.lt.dygzs.showcode;

/**
 * String resource ids, not text. String.valueOf(app_name) yields "2131689504". Pass the id to
 * getString or to an int overload such as TextView.setText(int) to get the text.
 */
public final class R$string {
  public static final int Photograph = 2131689472;

  public static final int Please_download_the_browser = 2131689473;

  public static final int Please_select_he_browser = 2131689474;

  public static final int ResultCallbackFragment_activity_not_find = 2131689475;

  public static final int app_name = 2131689504;

  public static final int cancel = 2131689508;

  public static final int close = 2131689514;

  public static final int done = 2131689525;

  public static final int double_click_finish_app = 2131689526;

  public static final int download_fail = 2131689527;

  public static final int download_success = 2131689528;

  public static final int download_x_fail = 2131689529;

  public static final int get_permission1 = 2131689535;

  public static final int help = 2131689536;

  public static final int install_fail_file_not_find = 2131689543;

  public static final int loading = 2131689580;

  public static final int me = 2131689616;

  public static final int my_cancel = 2131689653;

  public static final int netnotenble = 2131689655;

  public static final int no = 2131689656;

  public static final int no_data = 2131689657;

  public static final int respose_error = 2131689744;

  public static final int select_from_album = 2131689746;

  public static final int service_busy = 2131689748;

  public static final int service_time_out = 2131689749;

  public static final int setting = 2131689750;

  public static final int start_download = 2131689751;

  public static final int tips = 2131689755;

  public static final int version_update = 2131689813;

  public static final int yes = 2131689814;

  public static final int yszc = 2131689815;

  private R$string() {}
}
