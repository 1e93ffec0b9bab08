/*
 * Defines fourteen public int constants, each holding exactly the number spelled in its own name,
 * so other code can refer to a value by symbol. Together the values fill every integer from
 * 2131361792 to 2131361805 once each, though the lines are not in numeric order.
 */
package com.dallerel.swahili;

public final class DimenIds {
  public static final int dimen_2131361793 = 2131361793;

  public static final int dimen_2131361796 = 2131361796;

  public static final int dimen_2131361799 = 2131361799;

  public static final int dimen_2131361798 = 2131361798;

  public static final int dimen_2131361792 = 2131361792;

  public static final int dimen_2131361805 = 2131361805;

  public static final int dimen_2131361800 = 2131361800;

  public static final int dimen_2131361803 = 2131361803;

  public static final int dimen_2131361802 = 2131361802;

  public static final int dimen_2131361804 = 2131361804;

  public static final int dimen_2131361797 = 2131361797;

  public static final int dimen_2131361794 = 2131361794;

  public static final int dimen_2131361795 = 2131361795;

  public static final int dimen_2131361801 = 2131361801;
}
