package com.lt.dygzs.showcode;

/**
 * Animation resource ids. Each int is a handle into the packaged resource table, not animation
 * data.
 */
public final class R$anim {
  public static final int in_from_bottom = 2130772027;

  public static final int out_to_bottom = 2130772031;

  private R$anim() {}
}
