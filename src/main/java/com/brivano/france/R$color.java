/*
 * Holds nineteen integer resource identifiers, a through s, as public static fields that no shown
 * code reads or assigns.
 */
package com.brivano.france;

public final class R$color {

    /**
     * The fields are static but not final, so any code can reassign them at runtime, and they are
     * not compile-time constants, so they cannot serve as switch case labels.
     */
    public static int a = 0x7f060049;

    public static int b = 0x7f06004a;

    public static int c = 0x7f06004b;

    public static int d = 0x7f06004e;

    public static int e = 0x7f06004f;

    public static int f = 0x7f060050;

    public static int g = 0x7f060080;

    public static int h = 0x7f0600d5;

    public static int i = 0x7f0600f6;

    public static int j = 0x7f0600f7;

    public static int k = 0x7f0600ff;

    public static int l = 0x7f060100;

    public static int m = 0x7f060404;

    public static int n = 0x7f060405;

    public static int o = 0x7f06040a;

    public static int p = 0x7f06043b;

    public static int q = 0x7f06043c;

    public static int r = 0x7f06043d;

    public static int s = 0x7f06043e;

    /**
     * Every field is static, so an instance made through this public constructor carries no state.
     */
    public R$color() {
    }
}
