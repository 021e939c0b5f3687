package com.lt.dygzs.showcode;

/**
 * XML resource ids, read with Resources.getXml. Each int names one packaged file, so file_paths
 * (2131886081) and file_paths2 (2131886082) are unrelated lookups.
 */
public final class R$xml {
  public static final int bd_file_paths = 2131886080;

  public static final int file_paths = 2131886081;

  public static final int file_paths2 = 2131886082;

  public static final int gdt_file_path = 2131886083;

  private R$xml() {}
}
