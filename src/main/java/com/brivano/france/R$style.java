/*
 * Declares a final class with no fields, holding only a public no-argument constructor.
 */
package com.brivano.france;

public final class R$style {

    public R$style() {
    }
}
