/*
 * String constants naming the two sort keys, by name and by date.
 */
package com.brivano.utils;

public class MySort {
    public static final String byName = "SORT_BY_NAME";
    public static final String byDate = "SORT_BY_DATE";

}
