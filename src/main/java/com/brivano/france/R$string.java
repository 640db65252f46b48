/*
 * Holds integer string resource identifiers as public static int fields. The one field read by
 * shown code is applicationId, which CastOptionsProvider.getApplicationId passes to
 * Context.getString; the rest have no shown reader. All fields are non-final, so reads see their
 * current value.
 */
package com.brivano.france;

/**
 * Final, so the field set cannot be extended by subclassing.
 */
public final class R$string {

    public static int A = 0x7f130296;

    public static int B = 0x7f130297;

    public static int C = 0x7f130299;

    public static int D = 0x7f13029b;

    public static int E = 0x7f13029c;

    public static int F = 0x7f1302a1;

    public static int G = 0x7f1302a4;

    public static int H = 0x7f1302a9;

    public static int I = 0x7f1302aa;

    public static int J = 0x7f1302bb;

    public static int K = 0x7f1302c1;

    public static int L = 0x7f1302c5;

    public static int M = 0x7f1302c8;

    public static int N = 0x7f1302cc;

    /**
     * CastOptionsProvider reads this field on every getApplicationId call, so storing a different
     * int here at runtime changes which string that method returns, or makes the lookup throw if
     * no string resource has that id.
     */
    public static int applicationId = 0x7f1302d1;

    public static int P = 0x7f1302d2;

    public static int Q = 0x7f1302d6;

    public static int R = 0x7f1302d7;

    public static int S = 0x7f1302ec;

    public static int T = 0x7f1302fd;

    public static int U = 0x7f1302fe;

    public static int V = 0x7f13030c;

    public static int W = 0x7f13038b;

    public static int X = 0x7f13038e;

    public static int Y = 0x7f13038f;

    public static int Z = 0x7f130390;

    /**
     * By value the lowercase single-letter names come first, from a at 0x7f130025 to z at
     * 0x7f13020d, then the uppercase ones with applicationId between N and P, then a0 to d0.
     */
    public static int a = 0x7f130025;

    public static int a0 = 0x7f130393;

    public static int b = 0x7f130028;

    public static int b0 = 0x7f130399;

    public static int c = 0x7f130029;

    public static int c0 = 0x7f13039b;

    public static int d = 0x7f130032;

    public static int d0 = 0x7f1303a0;

    public static int e = 0x7f130038;

    public static int f = 0x7f130045;

    public static int g = 0x7f130046;

    public static int h = 0x7f130079;

    public static int i = 0x7f130080;

    public static int j = 0x7f13008c;

    public static int k = 0x7f1300ba;

    public static int l = 0x7f1300c5;

    public static int m = 0x7f1300eb;

    public static int n = 0x7f1300ec;

    public static int o = 0x7f1300ef;

    public static int p = 0x7f13010b;

    public static int q = 0x7f13010e;

    public static int r = 0x7f13010f;

    public static int s = 0x7f130163;

    public static int t = 0x7f13016e;

    public static int u = 0x7f13016f;

    public static int v = 0x7f13019f;

    public static int w = 0x7f1301a2;

    public static int x = 0x7f1301a6;

    public static int y = 0x7f13020c;

    public static int z = 0x7f13020d;

    /**
     * No state lives in instances; this constructor only allows one to be made.
     */
    public R$string() {
    }
}
