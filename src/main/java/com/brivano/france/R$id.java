/*
 * Holds integer resource identifiers as public static int fields, one per name, with no methods
 * beyond a no-argument constructor. No shown code reads or assigns any of them, so their callers
 * lie elsewhere in the program. Because the fields are not final, a caller sees whatever value the
 * field holds at the moment it is read, not a value fixed at compile time.
 */
package com.brivano.france;

/**
 * Declared final, so the class cannot be subclassed, though its fields stay open to reassignment.
 */
public final class R$id {

    public static int A = 0x7f0a0271;

    public static int A0 = 0x7f0a03c4;

    public static int A1 = 0x7f0a05e9;

    public static int A2 = 0x7f0a06f0;

    public static int B = 0x7f0a0272;

    public static int B0 = 0x7f0a03c5;

    public static int B1 = 0x7f0a05ea;

    public static int B2 = 0x7f0a06f4;

    public static int C = 0x7f0a0273;

    public static int C0 = 0x7f0a03c6;

    public static int C1 = 0x7f0a05eb;

    public static int C2 = 0x7f0a06f5;

    public static int D = 0x7f0a0274;

    public static int D0 = 0x7f0a03c7;

    public static int D1 = 0x7f0a05ed;

    public static int D2 = 0x7f0a06f6;

    public static int E = 0x7f0a0275;

    public static int E0 = 0x7f0a03c8;

    public static int E1 = 0x7f0a05ee;

    public static int E2 = 0x7f0a06f8;

    public static int F = 0x7f0a0276;

    public static int F0 = 0x7f0a03c9;

    public static int F1 = 0x7f0a05ef;

    public static int F2 = 0x7f0a06fa;

    public static int G = 0x7f0a0277;

    public static int G0 = 0x7f0a03ca;

    public static int G1 = 0x7f0a05f0;

    public static int G2 = 0x7f0a06fb;

    public static int H = 0x7f0a0278;

    public static int H0 = 0x7f0a03cb;

    public static int H1 = 0x7f0a05f5;

    public static int H2 = 0x7f0a06ff;

    public static int I = 0x7f0a0279;

    public static int I0 = 0x7f0a03cc;

    public static int I1 = 0x7f0a05f6;

    public static int I2 = 0x7f0a0700;

    public static int J = 0x7f0a0368;

    public static int J0 = 0x7f0a03cd;

    public static int J1 = 0x7f0a05f7;

    public static int J2 = 0x7f0a0701;

    public static int K = 0x7f0a036c;

    public static int K0 = 0x7f0a03ce;

    public static int K1 = 0x7f0a060d;

    public static int K2 = 0x7f0a0702;

    public static int L = 0x7f0a036d;

    public static int L0 = 0x7f0a03cf;

    public static int L1 = 0x7f0a0643;

    public static int L2 = 0x7f0a0704;

    public static int M = 0x7f0a036e;

    public static int M0 = 0x7f0a03d0;

    public static int M1 = 0x7f0a0644;

    public static int M2 = 0x7f0a0705;

    public static int N = 0x7f0a036f;

    public static int N0 = 0x7f0a03d4;

    public static int N1 = 0x7f0a0645;

    public static int N2 = 0x7f0a0706;

    public static int O = 0x7f0a0370;

    public static int O0 = 0x7f0a03d6;

    public static int O1 = 0x7f0a0646;

    public static int O2 = 0x7f0a070a;

    public static int P = 0x7f0a0371;

    public static int P0 = 0x7f0a03d7;

    public static int P1 = 0x7f0a0671;

    public static int P2 = 0x7f0a070b;

    public static int Q = 0x7f0a0372;

    public static int Q0 = 0x7f0a03dc;

    public static int Q1 = 0x7f0a068f;

    public static int Q2 = 0x7f0a070c;

    public static int R = 0x7f0a0373;

    public static int R0 = 0x7f0a03dd;

    public static int R1 = 0x7f0a06a1;

    public static int R2 = 0x7f0a070d;

    public static int S = 0x7f0a0374;

    public static int S0 = 0x7f0a03de;

    public static int S1 = 0x7f0a06bc;

    public static int S2 = 0x7f0a0715;

    public static int T = 0x7f0a0376;

    public static int T0 = 0x7f0a03e0;

    public static int T1 = 0x7f0a06bf;

    public static int T2 = 0x7f0a0716;

    public static int U = 0x7f0a0377;

    public static int U0 = 0x7f0a03e1;

    public static int U1 = 0x7f0a06c0;

    public static int V = 0x7f0a0378;

    public static int V0 = 0x7f0a03e4;

    public static int V1 = 0x7f0a06c3;

    public static int W = 0x7f0a0379;

    public static int W0 = 0x7f0a03e6;

    public static int W1 = 0x7f0a06c4;

    public static int X = 0x7f0a037a;

    public static int X0 = 0x7f0a03eb;

    public static int X1 = 0x7f0a06c5;

    public static int Y = 0x7f0a037b;

    public static int Y0 = 0x7f0a03ee;

    public static int Y1 = 0x7f0a06c6;

    public static int Z = 0x7f0a037c;

    public static int Z0 = 0x7f0a03ef;

    public static int Z1 = 0x7f0a06c8;

    /**
     * Sorted by value, the names run a to z, then A to Z, then a0 to Z0, a1 to Z1 and a2 onward;
     * for example z is 0x7f0a0270 and A follows at 0x7f0a0271, while Z0 is 0x7f0a03ef and a1
     * follows at 0x7f0a03f0. Within the shown fields no two names share a value.
     */
    public static int a = 0x7f0a00f8;

    public static int a0 = 0x7f0a037d;

    public static int a1 = 0x7f0a03f0;

    public static int a2 = 0x7f0a06c9;

    public static int b = 0x7f0a00f9;

    public static int b0 = 0x7f0a037e;

    public static int b1 = 0x7f0a03f3;

    public static int b2 = 0x7f0a06cb;

    public static int c = 0x7f0a00fa;

    public static int c0 = 0x7f0a037f;

    public static int c1 = 0x7f0a04cc;

    public static int c2 = 0x7f0a06ce;

    public static int d = 0x7f0a0128;

    public static int d0 = 0x7f0a0380;

    public static int d1 = 0x7f0a0520;

    public static int d2 = 0x7f0a06cf;

    public static int e = 0x7f0a0138;

    public static int e0 = 0x7f0a0382;

    public static int e1 = 0x7f0a053a;

    public static int e2 = 0x7f0a06d1;

    public static int f = 0x7f0a0153;

    public static int f0 = 0x7f0a0383;

    public static int f1 = 0x7f0a0543;

    public static int f2 = 0x7f0a06d4;

    public static int g = 0x7f0a0154;

    public static int g0 = 0x7f0a0384;

    public static int g1 = 0x7f0a0566;

    public static int g2 = 0x7f0a06d5;

    public static int h = 0x7f0a0155;

    public static int h0 = 0x7f0a0385;

    public static int h1 = 0x7f0a0592;

    public static int h2 = 0x7f0a06d6;

    public static int i = 0x7f0a01b6;

    public static int i0 = 0x7f0a0386;

    public static int i1 = 0x7f0a0593;

    public static int i2 = 0x7f0a06d8;

    public static int j = 0x7f0a01b7;

    public static int j0 = 0x7f0a0389;

    public static int j1 = 0x7f0a0594;

    public static int j2 = 0x7f0a06d9;

    public static int k = 0x7f0a01b8;

    public static int k0 = 0x7f0a038a;

    public static int k1 = 0x7f0a05ba;

    public static int k2 = 0x7f0a06da;

    public static int l = 0x7f0a01b9;

    public static int l0 = 0x7f0a038b;

    public static int l1 = 0x7f0a05bb;

    public static int l2 = 0x7f0a06de;

    public static int m = 0x7f0a01ba;

    public static int m0 = 0x7f0a038c;

    public static int m1 = 0x7f0a05c3;

    public static int m2 = 0x7f0a06df;

    public static int n = 0x7f0a01bb;

    public static int n0 = 0x7f0a038d;

    public static int n1 = 0x7f0a05c4;

    public static int n2 = 0x7f0a06e0;

    public static int o = 0x7f0a024f;

    public static int o0 = 0x7f0a038f;

    public static int o1 = 0x7f0a05d6;

    public static int o2 = 0x7f0a06e1;

    public static int p = 0x7f0a0264;

    public static int p0 = 0x7f0a0390;

    public static int p1 = 0x7f0a05d7;

    public static int p2 = 0x7f0a06e2;

    public static int q = 0x7f0a0265;

    public static int q0 = 0x7f0a0391;

    public static int q1 = 0x7f0a05d8;

    public static int q2 = 0x7f0a06e4;

    public static int r = 0x7f0a0266;

    public static int r0 = 0x7f0a0393;

    public static int r1 = 0x7f0a05db;

    public static int r2 = 0x7f0a06e5;

    public static int s = 0x7f0a0267;

    public static int s0 = 0x7f0a0395;

    public static int s1 = 0x7f0a05dd;

    public static int s2 = 0x7f0a06e6;

    public static int t = 0x7f0a0268;

    public static int t0 = 0x7f0a03ac;

    public static int t1 = 0x7f0a05de;

    public static int t2 = 0x7f0a06e7;

    public static int u = 0x7f0a0269;

    public static int u0 = 0x7f0a03b0;

    public static int u1 = 0x7f0a05e0;

    public static int u2 = 0x7f0a06e8;

    public static int v = 0x7f0a026c;

    public static int v0 = 0x7f0a03ba;

    public static int v1 = 0x7f0a05e1;

    public static int v2 = 0x7f0a06ea;

    public static int w = 0x7f0a026d;

    public static int w0 = 0x7f0a03bb;

    public static int w1 = 0x7f0a05e2;

    public static int w2 = 0x7f0a06eb;

    public static int x = 0x7f0a026e;

    public static int x0 = 0x7f0a03bd;

    public static int x1 = 0x7f0a05e6;

    public static int x2 = 0x7f0a06ec;

    public static int y = 0x7f0a026f;

    public static int y0 = 0x7f0a03c2;

    public static int y1 = 0x7f0a05e7;

    public static int y2 = 0x7f0a06ed;

    public static int z = 0x7f0a0270;

    public static int z0 = 0x7f0a03c3;

    public static int z1 = 0x7f0a05e8;

    public static int z2 = 0x7f0a06ee;

    /**
     * Instances carry no state; every member that holds data is static.
     */
    public R$id() {
    }
}
