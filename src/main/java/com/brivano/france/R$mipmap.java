/*
 * Holds integer resource identifiers as public static int fields and nothing else but a
 * constructor. No shown code reads or assigns them. Each field is mutable, so its value at read
 * time is whatever was last stored, starting from the literal shown here.
 */
package com.brivano.france;

/**
 * Final class, so no subclass can add or hide fields.
 */
public final class R$mipmap {

    public static int A = 0x7f100022;

    public static int A0 = 0x7f100056;

    public static int A1 = 0x7f10008a;

    public static int A2 = 0x7f1000be;

    public static int B = 0x7f100023;

    public static int B0 = 0x7f100057;

    public static int B1 = 0x7f10008b;

    public static int B2 = 0x7f1000bf;

    public static int C = 0x7f100024;

    public static int C0 = 0x7f100058;

    public static int C1 = 0x7f10008c;

    public static int C2 = 0x7f1000c0;

    public static int D = 0x7f100025;

    public static int D0 = 0x7f100059;

    public static int D1 = 0x7f10008d;

    public static int D2 = 0x7f1000c1;

    public static int E = 0x7f100026;

    public static int E0 = 0x7f10005a;

    public static int E1 = 0x7f10008e;

    public static int E2 = 0x7f1000c2;

    public static int F = 0x7f100027;

    public static int F0 = 0x7f10005b;

    public static int F1 = 0x7f10008f;

    public static int F2 = 0x7f1000c3;

    public static int G = 0x7f100028;

    public static int G0 = 0x7f10005c;

    public static int G1 = 0x7f100090;

    public static int G2 = 0x7f1000c4;

    public static int H = 0x7f100029;

    public static int H0 = 0x7f10005d;

    public static int H1 = 0x7f100091;

    public static int H2 = 0x7f1000c5;

    public static int I = 0x7f10002a;

    public static int I0 = 0x7f10005e;

    public static int I1 = 0x7f100092;

    public static int I2 = 0x7f1000c6;

    public static int J = 0x7f10002b;

    public static int J0 = 0x7f10005f;

    public static int J1 = 0x7f100093;

    public static int J2 = 0x7f1000c7;

    public static int K = 0x7f10002c;

    public static int K0 = 0x7f100060;

    public static int K1 = 0x7f100094;

    public static int K2 = 0x7f1000c8;

    public static int L = 0x7f10002d;

    public static int L0 = 0x7f100061;

    public static int L1 = 0x7f100095;

    public static int L2 = 0x7f1000c9;

    public static int M = 0x7f10002e;

    public static int M0 = 0x7f100062;

    public static int M1 = 0x7f100096;

    public static int M2 = 0x7f1000ca;

    public static int N = 0x7f10002f;

    public static int N0 = 0x7f100063;

    public static int N1 = 0x7f100097;

    public static int N2 = 0x7f1000cb;

    public static int O = 0x7f100030;

    public static int O0 = 0x7f100064;

    public static int O1 = 0x7f100098;

    public static int O2 = 0x7f1000cc;

    public static int P = 0x7f100031;

    public static int P0 = 0x7f100065;

    public static int P1 = 0x7f100099;

    public static int P2 = 0x7f1000cd;

    public static int Q = 0x7f100032;

    public static int Q0 = 0x7f100066;

    public static int Q1 = 0x7f10009a;

    public static int Q2 = 0x7f1000ce;

    public static int R = 0x7f100033;

    public static int R0 = 0x7f100067;

    public static int R1 = 0x7f10009b;

    public static int R2 = 0x7f1000cf;

    public static int S = 0x7f100034;

    public static int S0 = 0x7f100068;

    public static int S1 = 0x7f10009c;

    public static int S2 = 0x7f1000d0;

    public static int T = 0x7f100035;

    public static int T0 = 0x7f100069;

    public static int T1 = 0x7f10009d;

    public static int T2 = 0x7f1000d1;

    public static int U = 0x7f100036;

    public static int U0 = 0x7f10006a;

    public static int U1 = 0x7f10009e;

    public static int U2 = 0x7f1000d2;

    public static int V = 0x7f100037;

    public static int V0 = 0x7f10006b;

    public static int V1 = 0x7f10009f;

    public static int V2 = 0x7f1000d3;

    public static int W = 0x7f100038;

    public static int W0 = 0x7f10006c;

    public static int W1 = 0x7f1000a0;

    public static int W2 = 0x7f1000d4;

    public static int X = 0x7f100039;

    public static int X0 = 0x7f10006d;

    public static int X1 = 0x7f1000a1;

    public static int X2 = 0x7f1000d5;

    public static int Y = 0x7f10003a;

    public static int Y0 = 0x7f10006e;

    public static int Y1 = 0x7f1000a2;

    public static int Y2 = 0x7f1000e1;

    public static int Z = 0x7f10003b;

    public static int Z0 = 0x7f10006f;

    public static int Z1 = 0x7f1000a3;

    public static int Z2 = 0x7f1000e2;

    /**
     * Sorted by value, the names run a to z, A to Z, then a0 to Z0, a1 to Z1, a2 to Z2 and a3
     * onward; for example z is 0x7f100021 and A continues at 0x7f100022, and Z2 is 0x7f1000e2
     * while a3 is 0x7f1000e5.
     */
    public static int a = 0x7f100003;

    public static int a0 = 0x7f10003c;

    public static int a1 = 0x7f100070;

    public static int a2 = 0x7f1000a4;

    /**
     * The suffix-3 names exist only for lowercase letters, from a3 through x3 in this class.
     */
    public static int a3 = 0x7f1000e5;

    public static int b = 0x7f100004;

    public static int b0 = 0x7f10003d;

    public static int b1 = 0x7f100071;

    public static int b2 = 0x7f1000a5;

    public static int b3 = 0x7f1000e6;

    public static int c = 0x7f100005;

    public static int c0 = 0x7f10003e;

    public static int c1 = 0x7f100072;

    public static int c2 = 0x7f1000a6;

    public static int c3 = 0x7f1000e7;

    public static int d = 0x7f100008;

    public static int d0 = 0x7f10003f;

    public static int d1 = 0x7f100073;

    public static int d2 = 0x7f1000a7;

    public static int d3 = 0x7f1000e9;

    public static int e = 0x7f100009;

    public static int e0 = 0x7f100040;

    public static int e1 = 0x7f100074;

    public static int e2 = 0x7f1000a8;

    public static int e3 = 0x7f1000ea;

    public static int f = 0x7f10000a;

    public static int f0 = 0x7f100041;

    public static int f1 = 0x7f100075;

    public static int f2 = 0x7f1000a9;

    public static int f3 = 0x7f1000eb;

    public static int g = 0x7f10000d;

    public static int g0 = 0x7f100042;

    public static int g1 = 0x7f100076;

    public static int g2 = 0x7f1000aa;

    public static int g3 = 0x7f1000ec;

    public static int h = 0x7f10000e;

    public static int h0 = 0x7f100043;

    public static int h1 = 0x7f100077;

    public static int h2 = 0x7f1000ab;

    public static int h3 = 0x7f1000ed;

    public static int i = 0x7f100010;

    public static int i0 = 0x7f100044;

    public static int i1 = 0x7f100078;

    public static int i2 = 0x7f1000ac;

    public static int i3 = 0x7f1000ee;

    public static int j = 0x7f100011;

    public static int j0 = 0x7f100045;

    public static int j1 = 0x7f100079;

    public static int j2 = 0x7f1000ad;

    public static int j3 = 0x7f1000ef;

    public static int k = 0x7f100012;

    public static int k0 = 0x7f100046;

    public static int k1 = 0x7f10007a;

    public static int k2 = 0x7f1000ae;

    public static int k3 = 0x7f1000f0;

    public static int l = 0x7f100013;

    public static int l0 = 0x7f100047;

    public static int l1 = 0x7f10007b;

    public static int l2 = 0x7f1000af;

    public static int l3 = 0x7f1000f1;

    public static int m = 0x7f100014;

    public static int m0 = 0x7f100048;

    public static int m1 = 0x7f10007c;

    public static int m2 = 0x7f1000b0;

    public static int m3 = 0x7f1000f2;

    public static int n = 0x7f100015;

    public static int n0 = 0x7f100049;

    public static int n1 = 0x7f10007d;

    public static int n2 = 0x7f1000b1;

    public static int n3 = 0x7f1000fb;

    public static int o = 0x7f100016;

    public static int o0 = 0x7f10004a;

    public static int o1 = 0x7f10007e;

    public static int o2 = 0x7f1000b2;

    public static int o3 = 0x7f1000fc;

    public static int p = 0x7f100017;

    public static int p0 = 0x7f10004b;

    public static int p1 = 0x7f10007f;

    public static int p2 = 0x7f1000b3;

    public static int p3 = 0x7f1000fd;

    public static int q = 0x7f100018;

    public static int q0 = 0x7f10004c;

    public static int q1 = 0x7f100080;

    public static int q2 = 0x7f1000b4;

    public static int q3 = 0x7f1000fe;

    public static int r = 0x7f100019;

    public static int r0 = 0x7f10004d;

    public static int r1 = 0x7f100081;

    public static int r2 = 0x7f1000b5;

    public static int r3 = 0x7f100102;

    public static int s = 0x7f10001a;

    public static int s0 = 0x7f10004e;

    public static int s1 = 0x7f100082;

    public static int s2 = 0x7f1000b6;

    public static int s3 = 0x7f100103;

    public static int t = 0x7f10001b;

    public static int t0 = 0x7f10004f;

    public static int t1 = 0x7f100083;

    public static int t2 = 0x7f1000b7;

    public static int t3 = 0x7f100105;

    public static int u = 0x7f10001c;

    public static int u0 = 0x7f100050;

    public static int u1 = 0x7f100084;

    public static int u2 = 0x7f1000b8;

    public static int u3 = 0x7f100113;

    public static int v = 0x7f10001d;

    public static int v0 = 0x7f100051;

    public static int v1 = 0x7f100085;

    public static int v2 = 0x7f1000b9;

    public static int v3 = 0x7f100114;

    public static int w = 0x7f10001e;

    public static int w0 = 0x7f100052;

    public static int w1 = 0x7f100086;

    public static int w2 = 0x7f1000ba;

    public static int w3 = 0x7f100118;

    public static int x = 0x7f10001f;

    public static int x0 = 0x7f100053;

    public static int x1 = 0x7f100087;

    public static int x2 = 0x7f1000bb;

    public static int x3 = 0x7f100119;

    public static int y = 0x7f100020;

    public static int y0 = 0x7f100054;

    public static int y1 = 0x7f100088;

    public static int y2 = 0x7f1000bc;

    public static int z = 0x7f100021;

    public static int z0 = 0x7f100055;

    public static int z1 = 0x7f100089;

    public static int z2 = 0x7f1000bd;

    /**
     * Creating an instance gives nothing usable beyond the class's static fields.
     */
    public R$mipmap() {
    }
}
