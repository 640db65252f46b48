/*
 * Declares an empty final class with no members.
 */
package com.brivano.utils;

public final class ConstApp {
}
