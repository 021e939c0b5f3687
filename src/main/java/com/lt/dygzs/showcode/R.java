package com.lt.dygzs.showcode;

/** The app's resource ids, pinned in res/values/public.xml so the resource table matches them. */
public final class R {
  /**
   * Animation resource ids. Each int is a handle into the packaged resource table, not animation
   * data.
   */
  public static final class anim {
    public static final int in_from_bottom = 2130772027;

    public static final int out_to_bottom = 2130772031;

    private anim() {}
  }

  /**
   * Attribute ids. The same numbers reappear in the R$styleable arrays. For example,
   * civ_border_color (2130903235) is entry 0 of R$styleable.CircleImageView, so the two values must
   * stay equal.
   */
  public static final class attr {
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

    private attr() {}
  }

  /**
   * Color resource ids, not colors. color_ffffff holds 2131034181, so passing it straight to a
   * setter that expects an ARGB int paints whatever colour those bits form. Resolve it first with
   * Resources.getColor or ContextCompat.getColor.
   */
  public static final class color {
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

    public static final int black = 2131034825;

    public static final int color_2B89F1 = 2131034826;

    public static final int ps_color_half_grey = 2131034827;

    public static final int ps_color_white = 2131034828;

    public static final int text_black = 2131034829;

    public static final int uis_background_color = 2131034830;

    public static final int white = 2131034831;

    private color() {}
  }

  /**
   * Dimension resource ids. The name does not give the size: dp100 is the id 2131099798, not 100.
   * Resolve it with Resources.getDimension or getDimensionPixelSize before using it as a length.
   */
  public static final class dimen {
    /**
     * Ids follow the text order of the names, not numeric order. dp0 is 2131099794, dp0_5 is
     * 2131099795, dp1 is 2131099796, dp10 is 2131099797 and dp100 is 2131099798. Adding or removing
     * one entry can shift every id after it, so no id here should be stored outside the running app.
     */
    public static final int dp0 = 2131099794;

    public static final int dp0_5 = 2131099795;

    public static final int dp1 = 2131099796;

    public static final int dp10 = 2131099797;

    public static final int dp100 = 2131099798;

    public static final int dp101 = 2131099799;

    public static final int dp102 = 2131099800;

    public static final int dp103 = 2131099801;

    public static final int dp104 = 2131099802;

    public static final int dp105 = 2131099803;

    public static final int dp106 = 2131099804;

    public static final int dp107 = 2131099805;

    public static final int dp108 = 2131099806;

    public static final int dp109 = 2131099807;

    public static final int dp11 = 2131099808;

    public static final int dp110 = 2131099809;

    public static final int dp111 = 2131099810;

    public static final int dp112 = 2131099811;

    public static final int dp113 = 2131099812;

    public static final int dp114 = 2131099813;

    public static final int dp115 = 2131099814;

    public static final int dp116 = 2131099815;

    public static final int dp117 = 2131099816;

    public static final int dp118 = 2131099817;

    public static final int dp119 = 2131099818;

    public static final int dp11_5 = 2131099819;

    public static final int dp12 = 2131099820;

    public static final int dp120 = 2131099821;

    public static final int dp121 = 2131099822;

    public static final int dp122 = 2131099823;

    public static final int dp123 = 2131099824;

    public static final int dp124 = 2131099825;

    public static final int dp125 = 2131099826;

    public static final int dp126 = 2131099827;

    public static final int dp127 = 2131099828;

    public static final int dp128 = 2131099829;

    public static final int dp129 = 2131099830;

    public static final int dp13 = 2131099831;

    public static final int dp130 = 2131099832;

    public static final int dp131 = 2131099833;

    public static final int dp132 = 2131099834;

    public static final int dp133 = 2131099835;

    public static final int dp134 = 2131099836;

    public static final int dp135 = 2131099837;

    public static final int dp136 = 2131099838;

    public static final int dp137 = 2131099839;

    public static final int dp138 = 2131099840;

    public static final int dp139 = 2131099841;

    public static final int dp14 = 2131099842;

    public static final int dp140 = 2131099843;

    public static final int dp141 = 2131099844;

    public static final int dp142 = 2131099845;

    public static final int dp143 = 2131099846;

    public static final int dp144 = 2131099847;

    public static final int dp145 = 2131099848;

    public static final int dp146 = 2131099849;

    public static final int dp147 = 2131099850;

    public static final int dp148 = 2131099851;

    public static final int dp149 = 2131099852;

    public static final int dp14_5 = 2131099853;

    public static final int dp15 = 2131099854;

    public static final int dp150 = 2131099855;

    public static final int dp151 = 2131099856;

    public static final int dp152 = 2131099857;

    public static final int dp153 = 2131099858;

    public static final int dp154 = 2131099859;

    public static final int dp155 = 2131099860;

    public static final int dp156 = 2131099861;

    public static final int dp157 = 2131099862;

    public static final int dp158 = 2131099863;

    public static final int dp159 = 2131099864;

    public static final int dp16 = 2131099865;

    public static final int dp160 = 2131099866;

    public static final int dp161 = 2131099867;

    public static final int dp162 = 2131099868;

    public static final int dp163 = 2131099869;

    public static final int dp164 = 2131099870;

    public static final int dp165 = 2131099871;

    public static final int dp166 = 2131099872;

    public static final int dp167 = 2131099873;

    public static final int dp168 = 2131099874;

    public static final int dp169 = 2131099875;

    public static final int dp16_5 = 2131099876;

    public static final int dp17 = 2131099877;

    public static final int dp170 = 2131099878;

    public static final int dp171 = 2131099879;

    public static final int dp172 = 2131099880;

    public static final int dp173 = 2131099881;

    public static final int dp174 = 2131099882;

    public static final int dp175 = 2131099883;

    public static final int dp176 = 2131099884;

    public static final int dp177 = 2131099885;

    public static final int dp178 = 2131099886;

    public static final int dp179 = 2131099887;

    public static final int dp18 = 2131099888;

    public static final int dp180 = 2131099889;

    public static final int dp181 = 2131099890;

    public static final int dp182 = 2131099891;

    public static final int dp183 = 2131099892;

    public static final int dp184 = 2131099893;

    public static final int dp185 = 2131099894;

    public static final int dp186 = 2131099895;

    public static final int dp187 = 2131099896;

    public static final int dp188 = 2131099897;

    public static final int dp189 = 2131099898;

    public static final int dp19 = 2131099899;

    public static final int dp190 = 2131099900;

    public static final int dp191 = 2131099901;

    public static final int dp192 = 2131099902;

    public static final int dp193 = 2131099903;

    public static final int dp194 = 2131099904;

    public static final int dp195 = 2131099905;

    public static final int dp196 = 2131099906;

    public static final int dp197 = 2131099907;

    public static final int dp198 = 2131099908;

    public static final int dp199 = 2131099909;

    /**
     * dp2 (2131099910) comes right after dp199 (2131099909). Comparing two ids therefore says
     * nothing about which size is larger.
     */
    public static final int dp2 = 2131099910;

    public static final int dp20 = 2131099911;

    public static final int dp200 = 2131099912;

    public static final int dp201 = 2131099913;

    public static final int dp202 = 2131099914;

    public static final int dp203 = 2131099915;

    public static final int dp204 = 2131099916;

    public static final int dp205 = 2131099917;

    public static final int dp206 = 2131099918;

    public static final int dp207 = 2131099919;

    public static final int dp208 = 2131099920;

    public static final int dp209 = 2131099921;

    public static final int dp21 = 2131099922;

    public static final int dp210 = 2131099923;

    public static final int dp211 = 2131099924;

    public static final int dp212 = 2131099925;

    public static final int dp213 = 2131099926;

    public static final int dp214 = 2131099927;

    public static final int dp215 = 2131099928;

    public static final int dp216 = 2131099929;

    public static final int dp217 = 2131099930;

    public static final int dp218 = 2131099931;

    public static final int dp219 = 2131099932;

    public static final int dp22 = 2131099933;

    public static final int dp220 = 2131099934;

    public static final int dp221 = 2131099935;

    public static final int dp222 = 2131099936;

    public static final int dp223 = 2131099937;

    public static final int dp224 = 2131099938;

    public static final int dp225 = 2131099939;

    public static final int dp226 = 2131099940;

    public static final int dp227 = 2131099941;

    public static final int dp228 = 2131099942;

    public static final int dp229 = 2131099943;

    public static final int dp23 = 2131099944;

    public static final int dp230 = 2131099945;

    public static final int dp231 = 2131099946;

    public static final int dp232 = 2131099947;

    public static final int dp233 = 2131099948;

    public static final int dp234 = 2131099949;

    public static final int dp235 = 2131099950;

    public static final int dp236 = 2131099951;

    public static final int dp237 = 2131099952;

    public static final int dp238 = 2131099953;

    public static final int dp239 = 2131099954;

    public static final int dp24 = 2131099955;

    public static final int dp240 = 2131099956;

    public static final int dp241 = 2131099957;

    public static final int dp242 = 2131099958;

    public static final int dp243 = 2131099959;

    public static final int dp244 = 2131099960;

    public static final int dp245 = 2131099961;

    public static final int dp246 = 2131099962;

    public static final int dp247 = 2131099963;

    public static final int dp248 = 2131099964;

    public static final int dp249 = 2131099965;

    public static final int dp25 = 2131099966;

    public static final int dp250 = 2131099967;

    public static final int dp251 = 2131099968;

    public static final int dp252 = 2131099969;

    public static final int dp253 = 2131099970;

    public static final int dp254 = 2131099971;

    public static final int dp255 = 2131099972;

    public static final int dp256 = 2131099973;

    public static final int dp257 = 2131099974;

    public static final int dp258 = 2131099975;

    public static final int dp259 = 2131099976;

    public static final int dp26 = 2131099977;

    public static final int dp260 = 2131099978;

    public static final int dp261 = 2131099979;

    public static final int dp262 = 2131099980;

    public static final int dp263 = 2131099981;

    public static final int dp264 = 2131099982;

    public static final int dp265 = 2131099983;

    public static final int dp266 = 2131099984;

    public static final int dp267 = 2131099985;

    public static final int dp268 = 2131099986;

    public static final int dp269 = 2131099987;

    public static final int dp27 = 2131099988;

    public static final int dp270 = 2131099989;

    public static final int dp271 = 2131099990;

    public static final int dp272 = 2131099991;

    public static final int dp273 = 2131099992;

    public static final int dp274 = 2131099993;

    public static final int dp275 = 2131099994;

    public static final int dp276 = 2131099995;

    public static final int dp277 = 2131099996;

    public static final int dp278 = 2131099997;

    public static final int dp279 = 2131099998;

    public static final int dp28 = 2131099999;

    public static final int dp280 = 2131100000;

    public static final int dp281 = 2131100001;

    public static final int dp282 = 2131100002;

    public static final int dp283 = 2131100003;

    public static final int dp284 = 2131100004;

    public static final int dp285 = 2131100005;

    public static final int dp286 = 2131100006;

    public static final int dp287 = 2131100007;

    public static final int dp288 = 2131100008;

    public static final int dp289 = 2131100009;

    public static final int dp29 = 2131100010;

    public static final int dp290 = 2131100011;

    public static final int dp291 = 2131100012;

    public static final int dp292 = 2131100013;

    public static final int dp293 = 2131100014;

    public static final int dp294 = 2131100015;

    public static final int dp295 = 2131100016;

    public static final int dp296 = 2131100017;

    public static final int dp297 = 2131100018;

    public static final int dp298 = 2131100019;

    public static final int dp299 = 2131100020;

    public static final int dp3 = 2131100021;

    public static final int dp30 = 2131100022;

    public static final int dp31 = 2131100023;

    public static final int dp32 = 2131100024;

    public static final int dp33 = 2131100025;

    public static final int dp34 = 2131100026;

    public static final int dp35 = 2131100027;

    public static final int dp36 = 2131100028;

    public static final int dp37 = 2131100029;

    public static final int dp38 = 2131100030;

    public static final int dp39 = 2131100031;

    public static final int dp3_5 = 2131100032;

    public static final int dp4 = 2131100033;

    public static final int dp40 = 2131100034;

    public static final int dp41 = 2131100035;

    public static final int dp42 = 2131100036;

    public static final int dp43 = 2131100037;

    public static final int dp44 = 2131100038;

    public static final int dp45 = 2131100039;

    public static final int dp46 = 2131100040;

    public static final int dp47 = 2131100041;

    public static final int dp48 = 2131100042;

    public static final int dp49 = 2131100043;

    public static final int dp5 = 2131100044;

    public static final int dp50 = 2131100045;

    public static final int dp51 = 2131100046;

    public static final int dp52 = 2131100047;

    public static final int dp53 = 2131100048;

    public static final int dp54 = 2131100049;

    public static final int dp55 = 2131100050;

    public static final int dp56 = 2131100051;

    public static final int dp57 = 2131100052;

    public static final int dp58 = 2131100053;

    public static final int dp59 = 2131100054;

    public static final int dp6 = 2131100055;

    public static final int dp60 = 2131100056;

    public static final int dp61 = 2131100057;

    public static final int dp62 = 2131100058;

    public static final int dp63 = 2131100059;

    public static final int dp64 = 2131100060;

    public static final int dp65 = 2131100061;

    public static final int dp66 = 2131100062;

    public static final int dp67 = 2131100063;

    public static final int dp68 = 2131100064;

    public static final int dp69 = 2131100065;

    public static final int dp7 = 2131100066;

    public static final int dp70 = 2131100067;

    public static final int dp71 = 2131100068;

    public static final int dp72 = 2131100069;

    public static final int dp73 = 2131100070;

    public static final int dp74 = 2131100071;

    public static final int dp75 = 2131100072;

    public static final int dp76 = 2131100073;

    public static final int dp77 = 2131100074;

    public static final int dp78 = 2131100075;

    public static final int dp79 = 2131100076;

    public static final int dp8 = 2131100077;

    public static final int dp80 = 2131100078;

    public static final int dp81 = 2131100079;

    public static final int dp82 = 2131100080;

    public static final int dp83 = 2131100081;

    public static final int dp84 = 2131100082;

    public static final int dp85 = 2131100083;

    public static final int dp86 = 2131100084;

    public static final int dp87 = 2131100085;

    public static final int dp88 = 2131100086;

    public static final int dp89 = 2131100087;

    public static final int dp9 = 2131100088;

    public static final int dp90 = 2131100089;

    public static final int dp91 = 2131100090;

    public static final int dp92 = 2131100091;

    public static final int dp93 = 2131100092;

    public static final int dp94 = 2131100093;

    public static final int dp95 = 2131100094;

    public static final int dp96 = 2131100095;

    public static final int dp97 = 2131100096;

    public static final int dp98 = 2131100097;

    public static final int dp99 = 2131100098;

    /**
     * The private constructor keeps this class constant-only; it is never instantiated. Every field
     * is a compile-time constant that Java copies into the code reading it, so a changed value here
     * reaches that code only after it is compiled again.
     */
    public static final int dlg_layout_hspace = 2131100099;

    public static final int dlg_layout_padding_bottom_progress = 2131100100;

    public static final int dlg_layout_padding_top = 2131100101;

    public static final int dlg_progress_bar_width = 2131100102;

    public static final int dlg_tv_margin_top = 2131100103;

    private dimen() {}
  }

  /**
   * Drawable resource ids. Some names repeat in other classes with different values: close is
   * 2131165290 here and 2131689514 in R$string. Both are plain ints, so using the wrong class
   * compiles and only shows up when the resource is looked up.
   */
  public static final class drawable {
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

    public static final int add_a_photo_FILL1_wght400_GRAD0_opsz48 = 2131165723;

    public static final int arrow_forward_ios = 2131165724;

    public static final int checkbox_num_selector = 2131165725;

    public static final int ic_add = 2131165726;

    public static final int ic_arrow_right = 2131165727;

    public static final int ic_baseline_cancel_24 = 2131165728;

    public static final int ic_logo = 2131165729;

    public static final int ic_orange_arrow_down = 2131165730;

    public static final int ic_settings = 2131165731;

    public static final int ic_undraw_setup_re_hqxy = 2131165732;

    public static final int icon_close = 2131165733;

    public static final int illustration_error = 2131165734;

    public static final int picture_album_bg_default = 2131165735;

    public static final int picture_preview_gallery_bg = 2131165736;

    public static final int picture_red_oval = 2131165737;

    public static final int picture_selector = 2131165738;

    public static final int picture_wechat_back = 2131165739;

    public static final int progress_background_two = 2131165740;

    public static final int shape_can_showcode = 2131165741;

    public static final int shape_circle_grey = 2131165742;

    private drawable() {}
  }

  /**
   * View ids for findViewById. findViewById returns null when the current view tree has no view with
   * that id, so a valid constant here does not guarantee a result.
   */
  public static final class id {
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

    public static final int alert_dialog_message_content = 2131231987;

    public static final int container = 2131231988;

    public static final int dialog_btn_cancel = 2131231989;

    public static final int dialog_btn_ok = 2131231990;

    public static final int dialog_edit_value = 2131231991;

    public static final int root_container = 2131231992;

    private id() {}
  }

  /**
   * Layout resource ids for setContentView or LayoutInflater.inflate. Passing an id from another
   * class, such as R$id, still compiles because every field is an int, but it fails at inflation.
   */
  public static final class layout {
    public static final int activity_fragments = 2131427356;

    public static final int activity_launch = 2131427357;

    public static final int activity_main = 2131427358;

    public static final int activity_web_view = 2131427359;

    public static final int d_guide = 2131427361;

    public static final int d_privacy_agreement = 2131427362;

    public static final int d_update_app = 2131427363;

    public static final int dialog_confirm = 2131427379;

    public static final int dialog_finish = 2131427380;

    public static final int dialog_input_pwd = 2131427381;

    public static final int dialog_load_wait = 2131427382;

    public static final int dialog_loading = 2131427383;

    public static final int dialog_md = 2131427384;

    public static final int fragment_viewpager = 2131427385;

    public static final int i_list_popup = 2131427386;

    public static final int i_select_img = 2131427387;

    public static final int i_text = 2131427388;

    public static final int item_pop_text = 2131427389;

    public static final int item_popupwindow = 2131427390;

    public static final int notification_item = 2131427591;

    public static final int title_activity = 2131427638;

    public static final int dialog_show_message = 2131427639;

    private layout() {}
  }

  /** Mipmap resource ids. */
  public static final class mipmap {
    public static final int ic_recommend_bn_img = 2131558400;

    public static final int ic_switch_close = 2131558401;

    public static final int ic_switch_open = 2131558402;

    public static final int share_two_dimension_code_img_test = 2131558403;

    private mipmap() {}
  }

  /**
   * String resource ids, not text. String.valueOf(app_name) yields "2131689504". Pass the id to
   * getString or to an int overload such as TextView.setText(int) to get the text.
   */
  public static final class string {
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

    public static final int confirm = 2131689816;

    public static final int dialog_loading_mas = 2131689817;

    public static final int dialog_title = 2131689818;

    public static final int loading_msg = 2131689819;

    public static final int noWebExplorerInstall = 2131689820;

    public static final int ok = 2131689821;

    public static final int openLinkChooser = 2131689822;

    public static final int ps_done_front_num = 2131689823;

    public static final int ps_preview = 2131689824;

    public static final int ps_select = 2131689825;

    public static final int sel = 2131689826;

    public static final int tip_unsupportRequest = 2131689827;

    public static final int warning_message = 2131689828;

    private string() {}
  }

  /**
   * Style and theme ids. Pass them where an int style or theme resource is expected, such as
   * Activity.setTheme or a Dialog constructor.
   */
  public static final class style {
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

    public static final int ActionSheetDialogAnimation = 2131756116;

    public static final int Base_Theme_MiYuKu = 2131756117;

    public static final int DialogFullscreen = 2131756118;

    public static final int MDialogStyleTheme = 2131756119;

    private style() {}
  }

  /**
   * Index constants paired with attribute-id arrays for obtainStyledAttributes. The returned
   * TypedArray has one slot per array entry in array order, so each index must equal its attribute's
   * position in the array.
   */
  public static final class styleable {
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

    private styleable() {}
  }

  /**
   * XML resource ids, read with Resources.getXml. Each int names one packaged file, so file_paths
   * (2131886081) and file_paths2 (2131886082) are unrelated lookups.
   */
  public static final class xml {
    public static final int bd_file_paths = 2131886080;

    public static final int file_paths = 2131886081;

    public static final int file_paths2 = 2131886082;

    public static final int gdt_file_path = 2131886083;

    private xml() {}
  }

  private R() {}
}
