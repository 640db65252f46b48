/*
 * Holds ten integer resource identifiers, a through j, as mutable public static fields that no
 * shown code reads.
 */
package com.brivano.france;

public final class R$dimen {

    public static int a = 0x7f070747;

    public static int b = 0x7f070748;

    public static int c = 0x7f070749;

    public static int d = 0x7f07074a;

    public static int e = 0x7f07074b;

    public static int f = 0x7f07074d;

    public static int g = 0x7f07074e;

    public static int h = 0x7f07074f;

    public static int i = 0x7f070750;

    public static int j = 0x7f070751;

    /**
     * An instance holds nothing; all data sits in the static fields.
     */
    public R$dimen() {
    }
}
