package com.lt.dygzs.showcode;

/**
 * Style and theme ids. Pass them where an int style or theme resource is expected, such as
 * Activity.setTheme or a Dialog constructor.
 */
public final class R$style {
  public static final int ActionSheetDialogStyle = 2131755008;

  public static final int AppBaseTheme = 2131755018;

  public static final int AppTranslucentTheme = 2131755019;

  public static final int DialogStyle = 2131755291;

  public static final int EditTextStyle_Alignment = 2131755300;

  public static final int ExtendStatusBarTheme = 2131755303;

  public static final int LaunchTheme = 2131755304;

  public static final int MyDialogStyle = 2131755324;

  public static final int OverflowButtonStyle = 2131755325;

  public static final int SiginDialog = 2131755416;

  public static final int TextViewStyle_Alignment = 2131755550;

  public static final int dialog = 2131756107;

  public static final int dialog_up_down_animation = 2131756108;

  public static final int lines_style = 2131756115;

  private R$style() {}
}
