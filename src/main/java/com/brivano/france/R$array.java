/*
 * Holds two integer resource identifiers, a and b, as public static fields; no shown code reads
 * them.
 */
package com.brivano.france;

public final class R$array {

    public static int a = 0x7f030006;

    public static int b = 0x7f030007;

    public R$array() {
    }
}
