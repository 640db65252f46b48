/*
 * Closeable contract with pause, resume and stop calls, plus w accepting an r_2.
 */
package io.sentry.android.replay;

import java.io.Closeable;

public interface e_2 extends Closeable {

  void pause();

  void resume();

  void stop();

  void w(r_2 value);
}
