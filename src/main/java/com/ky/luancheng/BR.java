package com.ky.luancheng;

/**
 * A data binding framework generated class to hold the binding constants.
 *
 * This class is part of the data binding infrastructure and is an implementation detail.
 * Do not consider it to be part of the public API.
 */
public class BR {
  /**
   * The ID shared by all data binding variables, used to refresh every binding at once.
   */
  public static final int _all = 0;
}
