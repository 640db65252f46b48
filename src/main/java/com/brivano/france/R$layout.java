package com.brivano.france;

public final class R$layout {

    public static int a = 0x7f0d001d;

    public static int b = 0x7f0d00e2;

    public static int c = 0x7f0d00e4;

    public static int d = 0x7f0d00e7;

    public static int e = 0x7f0d00e8;

    public static int f = 0x7f0d00e9;

    public static int g = 0x7f0d00ea;

    public static int h = 0x7f0d00ec;

    public static int i = 0x7f0d010f;

    public static int j = 0x7f0d0110;

    public static int k = 0x7f0d0130;

    public static int l = 0x7f0d0131;

    public static int m = 0x7f0d0132;

    public static int n = 0x7f0d01e4;

    public static int o = 0x7f0d0207;

    public static int p = 0x7f0d0208;

    public static int q = 0x7f0d0209;

    public static int r = 0x7f0d0226;

    public static int s = 0x7f0d0227;

    public R$layout() {
    }
}
