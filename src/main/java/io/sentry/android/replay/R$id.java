/*
 * One public static int field, not final, so any code may reassign it.
 */
package io.sentry.android.replay;

public final class R$id {
  public static int a = 2131363349;
}
