/*
 * String constants naming ascending and descending sort order values.
 */
package com.brivano.utils;

public class MyOrder {
    public static final String asc = "asc";
    public static final String desc = "desc";
}
