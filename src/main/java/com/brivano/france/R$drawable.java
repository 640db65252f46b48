/*
 * Holds seven integer resource identifiers, a through g, as mutable public static fields; no shown
 * code reads them.
 */
package com.brivano.france;

public final class R$drawable {

    public static int a = 0x7f0801da;

    public static int b = 0x7f0801db;

    public static int c = 0x7f0804f1;

    public static int d = 0x7f0804f2;

    public static int e = 0x7f080549;

    public static int f = 0x7f08054c;

    public static int g = 0x7f08054d;

    public R$drawable() {
    }
}
