package com.lt.dygzs.showcode;

/**
 * Dimension resource ids. The name does not give the size: dp100 is the id 2131099798, not 100.
 * Resolve it with Resources.getDimension or getDimensionPixelSize before using it as a length.
 */
public final class R$dimen {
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
  private R$dimen() {}
}
