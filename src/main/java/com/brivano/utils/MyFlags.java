/*
 * Maps a country code string to the Android resource id of its flag image in R.mipmap, ignoring
 * letter case. The single static method lowercases its input once and tests it against a fixed
 * chain of 198 exact string comparisons. It returns at the first match, and falls through to 0
 * when nothing matches. It keeps no state, so calls are independent and may be made in any order.
 */
package com.brivano.utils;

import com.brivano.france.R;

import java.util.Locale;

/**
 * Holds only the static lookup, so nothing here needs an instance; being final, the class cannot
 * be subclassed to change the table.
 */
public final class MyFlags {

    /**
     * Returns the R.mipmap id of the flag whose resource name is drapeau_ followed by the
     * lowercased code, or 0 when the code is not listed. A null argument throws
     * NullPointerException at the lowercasing step, before any comparison. Surrounding spaces are
     * not trimmed, so " fr" or "fr " misses every branch and yields 0. A longer value such as
     * "fr-FR" or "fr_FR" is not split either and also yields 0.
     */
    public static int getIdRessourceDrapeau(String country) {
        // Locale.ROOT gives locale-independent case mapping. With the device default, a Turkish
        // locale would turn "IN" into a dotless-i string that no branch matches, while ROOT yields
        // "in". Reassigning the parameter changes only the local reference; the caller's String is
        // untouched because Strings are immutable.
        country = country.toLowerCase(Locale.ROOT);

        // The tests run top to bottom in alphabetical order of code. Each one is an exact equals,
        // so the order does not change which branch matches, only how many comparisons it takes.
        // "ad" is found on the first test and "fr" on the 59th, while "zw" or any unlisted code
        // needs all 198.
        if (country.equals("ad")) {
            // Each branch returns a field of the generated R.mipmap class whose suffix repeats the
            // matched code. Adding a flag therefore means adding both an image resource named
            // drapeau_ plus the code and a branch here. A branch that names a resource which does
            // not exist fails at compile time, because the R field is missing.
            return R.mipmap.drapeau_ad;
        } else if (country.equals("ae")) {
            // The return inside each branch ends the method at once, so at most one branch runs
            // and the else keywords only skip the remaining tests.
            return R.mipmap.drapeau_ae;
        } else if (country.equals("af")) {
            return R.mipmap.drapeau_af;
        } else if (country.equals("ag")) {
            return R.mipmap.drapeau_ag;
        } else if (country.equals("al")) {
            return R.mipmap.drapeau_al;
        } else if (country.equals("all")) {
            // "all" is the only three-letter entry, so input length alone cannot be used to reject
            // codes before the chain runs. "ALL" or "All" also land here after lowercasing.
            return R.mipmap.drapeau_all;
        } else if (country.equals("am")) {
            return R.mipmap.drapeau_am;
        } else if (country.equals("ao")) {
            return R.mipmap.drapeau_ao;
        } else if (country.equals("ar")) {
            return R.mipmap.drapeau_ar;
        } else if (country.equals("at")) {
            return R.mipmap.drapeau_at;
        } else if (country.equals("au")) {
            return R.mipmap.drapeau_au;
        } else if (country.equals("az")) {
            return R.mipmap.drapeau_az;
        } else if (country.equals("ba")) {
            return R.mipmap.drapeau_ba;
        } else if (country.equals("bb")) {
            return R.mipmap.drapeau_bb;
        } else if (country.equals("bd")) {
            return R.mipmap.drapeau_bd;
        } else if (country.equals("be")) {
            return R.mipmap.drapeau_be;
        } else if (country.equals("bf")) {
            return R.mipmap.drapeau_bf;
        } else if (country.equals("bg")) {
            return R.mipmap.drapeau_bg;
        } else if (country.equals("bh")) {
            return R.mipmap.drapeau_bh;
        } else if (country.equals("bi")) {
            return R.mipmap.drapeau_bi;
        } else if (country.equals("bj")) {
            return R.mipmap.drapeau_bj;
        } else if (country.equals("bn")) {
            return R.mipmap.drapeau_bn;
        } else if (country.equals("bo")) {
            return R.mipmap.drapeau_bo;
        } else if (country.equals("br")) {
            // Each code appears once in the chain. If a code were listed twice, only its first
            // branch could ever be reached, so a new entry should be checked against the existing
            // ones.
            return R.mipmap.drapeau_br;
        } else if (country.equals("bs")) {
            return R.mipmap.drapeau_bs;
        } else if (country.equals("bt")) {
            return R.mipmap.drapeau_bt;
        } else if (country.equals("bw")) {
            return R.mipmap.drapeau_bw;
        } else if (country.equals("by")) {
            return R.mipmap.drapeau_by;
        } else if (country.equals("bz")) {
            return R.mipmap.drapeau_bz;
        } else if (country.equals("ca")) {
            return R.mipmap.drapeau_ca;
        } else if (country.equals("cf")) {
            return R.mipmap.drapeau_cf;
        } else if (country.equals("cg")) {
            return R.mipmap.drapeau_cg;
        } else if (country.equals("ch")) {
            return R.mipmap.drapeau_ch;
        } else if (country.equals("ci")) {
            return R.mipmap.drapeau_ci;
        } else if (country.equals("cl")) {
            return R.mipmap.drapeau_cl;
        } else if (country.equals("cm")) {
            return R.mipmap.drapeau_cm;
        } else if (country.equals("cn")) {
            return R.mipmap.drapeau_cn;
        } else if (country.equals("co")) {
            return R.mipmap.drapeau_co;
        } else if (country.equals("cr")) {
            return R.mipmap.drapeau_cr;
        } else if (country.equals("cu")) {
            return R.mipmap.drapeau_cu;
        } else if (country.equals("cv")) {
            return R.mipmap.drapeau_cv;
        } else if (country.equals("cy")) {
            return R.mipmap.drapeau_cy;
        } else if (country.equals("cz")) {
            return R.mipmap.drapeau_cz;
        } else if (country.equals("de")) {
            return R.mipmap.drapeau_de;
        } else if (country.equals("dj")) {
            return R.mipmap.drapeau_dj;
        } else if (country.equals("dk")) {
            return R.mipmap.drapeau_dk;
        } else if (country.equals("dm")) {
            return R.mipmap.drapeau_dm;
        } else if (country.equals("do")) {
            // The drapeau_ prefix keeps each field a legal Java identifier even when the bare code
            // is a reserved word, as "do" is here.
            return R.mipmap.drapeau_do;
        } else if (country.equals("dz")) {
            return R.mipmap.drapeau_dz;
        } else if (country.equals("ec")) {
            return R.mipmap.drapeau_ec;
        } else if (country.equals("ee")) {
            return R.mipmap.drapeau_ee;
        } else if (country.equals("eg")) {
            return R.mipmap.drapeau_eg;
        } else if (country.equals("er")) {
            return R.mipmap.drapeau_er;
        } else if (country.equals("es")) {
            return R.mipmap.drapeau_es;
        } else if (country.equals("et")) {
            return R.mipmap.drapeau_et;
        } else if (country.equals("fi")) {
            return R.mipmap.drapeau_fi;
        } else if (country.equals("fj")) {
            return R.mipmap.drapeau_fj;
        } else if (country.equals("fm")) {
            return R.mipmap.drapeau_fm;
        } else if (country.equals("fr")) {
            // Worked trace: getIdRessourceDrapeau("FR") lowercases the input to "fr", fails the 58
            // earlier tests, and returns R.mipmap.drapeau_fr from this line.
            return R.mipmap.drapeau_fr;
        } else if (country.equals("ga")) {
            return R.mipmap.drapeau_ga;
        } else if (country.equals("gd")) {
            return R.mipmap.drapeau_gd;
        } else if (country.equals("ge")) {
            return R.mipmap.drapeau_ge;
        } else if (country.equals("gh")) {
            return R.mipmap.drapeau_gh;
        } else if (country.equals("gm")) {
            return R.mipmap.drapeau_gm;
        } else if (country.equals("gn")) {
            return R.mipmap.drapeau_gn;
        } else if (country.equals("gq")) {
            return R.mipmap.drapeau_gq;
        } else if (country.equals("gr")) {
            return R.mipmap.drapeau_gr;
        } else if (country.equals("gt")) {
            return R.mipmap.drapeau_gt;
        } else if (country.equals("gw")) {
            return R.mipmap.drapeau_gw;
        } else if (country.equals("gy")) {
            return R.mipmap.drapeau_gy;
        } else if (country.equals("hk")) {
            return R.mipmap.drapeau_hk;
        } else if (country.equals("hn")) {
            return R.mipmap.drapeau_hn;
        } else if (country.equals("hr")) {
            return R.mipmap.drapeau_hr;
        } else if (country.equals("ht")) {
            return R.mipmap.drapeau_ht;
        } else if (country.equals("hu")) {
            return R.mipmap.drapeau_hu;
        } else if (country.equals("id")) {
            return R.mipmap.drapeau_id;
        } else if (country.equals("ie")) {
            return R.mipmap.drapeau_ie;
        } else if (country.equals("il")) {
            return R.mipmap.drapeau_il;
        } else if (country.equals("in")) {
            // This is the branch the Locale.ROOT lowercasing protects. An upper-case "IN" reaches
            // it regardless of the device language.
            return R.mipmap.drapeau_in;
        } else if (country.equals("iq")) {
            return R.mipmap.drapeau_iq;
        } else if (country.equals("ir")) {
            return R.mipmap.drapeau_ir;
        } else if (country.equals("is")) {
            return R.mipmap.drapeau_is;
        } else if (country.equals("it")) {
            return R.mipmap.drapeau_it;
        } else if (country.equals("jm")) {
            return R.mipmap.drapeau_jm;
        } else if (country.equals("jo")) {
            return R.mipmap.drapeau_jo;
        } else if (country.equals("jp")) {
            return R.mipmap.drapeau_jp;
        } else if (country.equals("ke")) {
            return R.mipmap.drapeau_ke;
        } else if (country.equals("kg")) {
            return R.mipmap.drapeau_kg;
        } else if (country.equals("kh")) {
            return R.mipmap.drapeau_kh;
        } else if (country.equals("ki")) {
            return R.mipmap.drapeau_ki;
        } else if (country.equals("km")) {
            return R.mipmap.drapeau_km;
        } else if (country.equals("kn")) {
            return R.mipmap.drapeau_kn;
        } else if (country.equals("kp")) {
            return R.mipmap.drapeau_kp;
        } else if (country.equals("kr")) {
            return R.mipmap.drapeau_kr;
        } else if (country.equals("kw")) {
            return R.mipmap.drapeau_kw;
        } else if (country.equals("kz")) {
            return R.mipmap.drapeau_kz;
        } else if (country.equals("la")) {
            return R.mipmap.drapeau_la;
        } else if (country.equals("lb")) {
            return R.mipmap.drapeau_lb;
        } else if (country.equals("lc")) {
            return R.mipmap.drapeau_lc;
        } else if (country.equals("li")) {
            return R.mipmap.drapeau_li;
        } else if (country.equals("lk")) {
            return R.mipmap.drapeau_lk;
        } else if (country.equals("lr")) {
            return R.mipmap.drapeau_lr;
        } else if (country.equals("ls")) {
            return R.mipmap.drapeau_ls;
        } else if (country.equals("lt")) {
            return R.mipmap.drapeau_lt;
        } else if (country.equals("lu")) {
            return R.mipmap.drapeau_lu;
        } else if (country.equals("lv")) {
            return R.mipmap.drapeau_lv;
        } else if (country.equals("ly")) {
            return R.mipmap.drapeau_ly;
        } else if (country.equals("ma")) {
            return R.mipmap.drapeau_ma;
        } else if (country.equals("mc")) {
            return R.mipmap.drapeau_mc;
        } else if (country.equals("md")) {
            return R.mipmap.drapeau_md;
        } else if (country.equals("me")) {
            return R.mipmap.drapeau_me;
        } else if (country.equals("mg")) {
            return R.mipmap.drapeau_mg;
        } else if (country.equals("mh")) {
            return R.mipmap.drapeau_mh;
        } else if (country.equals("mk")) {
            return R.mipmap.drapeau_mk;
        } else if (country.equals("ml")) {
            return R.mipmap.drapeau_ml;
        } else if (country.equals("mm")) {
            return R.mipmap.drapeau_mm;
        } else if (country.equals("mn")) {
            return R.mipmap.drapeau_mn;
        } else if (country.equals("mr")) {
            return R.mipmap.drapeau_mr;
        } else if (country.equals("mt")) {
            // Nothing is cached between calls. Each lookup redoes the lowercasing and the scan
            // from the first test, so a caller that needs the same flag repeatedly can keep the
            // returned id.
            return R.mipmap.drapeau_mt;
        } else if (country.equals("mu")) {
            return R.mipmap.drapeau_mu;
        } else if (country.equals("mv")) {
            return R.mipmap.drapeau_mv;
        } else if (country.equals("mw")) {
            return R.mipmap.drapeau_mw;
        } else if (country.equals("mx")) {
            return R.mipmap.drapeau_mx;
        } else if (country.equals("my")) {
            return R.mipmap.drapeau_my;
        } else if (country.equals("mz")) {
            return R.mipmap.drapeau_mz;
        } else if (country.equals("na")) {
            return R.mipmap.drapeau_na;
        } else if (country.equals("ne")) {
            return R.mipmap.drapeau_ne;
        } else if (country.equals("ng")) {
            return R.mipmap.drapeau_ng;
        } else if (country.equals("ni")) {
            return R.mipmap.drapeau_ni;
        } else if (country.equals("nl")) {
            return R.mipmap.drapeau_nl;
        } else if (country.equals("no")) {
            return R.mipmap.drapeau_no;
        } else if (country.equals("np")) {
            return R.mipmap.drapeau_np;
        } else if (country.equals("nr")) {
            return R.mipmap.drapeau_nr;
        } else if (country.equals("nz")) {
            return R.mipmap.drapeau_nz;
        } else if (country.equals("om")) {
            return R.mipmap.drapeau_om;
        } else if (country.equals("pa")) {
            return R.mipmap.drapeau_pa;
        } else if (country.equals("pe")) {
            return R.mipmap.drapeau_pe;
        } else if (country.equals("pg")) {
            return R.mipmap.drapeau_pg;
        } else if (country.equals("ph")) {
            return R.mipmap.drapeau_ph;
        } else if (country.equals("pk")) {
            return R.mipmap.drapeau_pk;
        } else if (country.equals("pl")) {
            return R.mipmap.drapeau_pl;
        } else if (country.equals("pr")) {
            return R.mipmap.drapeau_pr;
        } else if (country.equals("pt")) {
            return R.mipmap.drapeau_pt;
        } else if (country.equals("pw")) {
            return R.mipmap.drapeau_pw;
        } else if (country.equals("py")) {
            return R.mipmap.drapeau_py;
        } else if (country.equals("qa")) {
            return R.mipmap.drapeau_qa;
        } else if (country.equals("ro")) {
            return R.mipmap.drapeau_ro;
        } else if (country.equals("rs")) {
            return R.mipmap.drapeau_rs;
        } else if (country.equals("ru")) {
            return R.mipmap.drapeau_ru;
        } else if (country.equals("rw")) {
            return R.mipmap.drapeau_rw;
        } else if (country.equals("sa")) {
            return R.mipmap.drapeau_sa;
        } else if (country.equals("sb")) {
            return R.mipmap.drapeau_sb;
        } else if (country.equals("sc")) {
            return R.mipmap.drapeau_sc;
        } else if (country.equals("sd")) {
            return R.mipmap.drapeau_sd;
        } else if (country.equals("se")) {
            return R.mipmap.drapeau_se;
        } else if (country.equals("sg")) {
            return R.mipmap.drapeau_sg;
        } else if (country.equals("si")) {
            return R.mipmap.drapeau_si;
        } else if (country.equals("sk")) {
            return R.mipmap.drapeau_sk;
        } else if (country.equals("sl")) {
            return R.mipmap.drapeau_sl;
        } else if (country.equals("sm")) {
            return R.mipmap.drapeau_sm;
        } else if (country.equals("sn")) {
            return R.mipmap.drapeau_sn;
        } else if (country.equals("so")) {
            return R.mipmap.drapeau_so;
        } else if (country.equals("sr")) {
            return R.mipmap.drapeau_sr;
        } else if (country.equals("ss")) {
            return R.mipmap.drapeau_ss;
        } else if (country.equals("st")) {
            return R.mipmap.drapeau_st;
        } else if (country.equals("sv")) {
            return R.mipmap.drapeau_sv;
        } else if (country.equals("sy")) {
            return R.mipmap.drapeau_sy;
        } else if (country.equals("sz")) {
            return R.mipmap.drapeau_sz;
        } else if (country.equals("td")) {
            return R.mipmap.drapeau_td;
        } else if (country.equals("tg")) {
            return R.mipmap.drapeau_tg;
        } else if (country.equals("th")) {
            return R.mipmap.drapeau_th;
        } else if (country.equals("tj")) {
            return R.mipmap.drapeau_tj;
        } else if (country.equals("tl")) {
            return R.mipmap.drapeau_tl;
        } else if (country.equals("tm")) {
            return R.mipmap.drapeau_tm;
        } else if (country.equals("tn")) {
            return R.mipmap.drapeau_tn;
        } else if (country.equals("to")) {
            return R.mipmap.drapeau_to;
        } else if (country.equals("tr")) {
            return R.mipmap.drapeau_tr;
        } else if (country.equals("tt")) {
            return R.mipmap.drapeau_tt;
        } else if (country.equals("tv")) {
            return R.mipmap.drapeau_tv;
        } else if (country.equals("tw")) {
            return R.mipmap.drapeau_tw;
        } else if (country.equals("tz")) {
            return R.mipmap.drapeau_tz;
        } else if (country.equals("ua")) {
            return R.mipmap.drapeau_ua;
        } else if (country.equals("ug")) {
            return R.mipmap.drapeau_ug;
        } else if (country.equals("uk")) {
            return R.mipmap.drapeau_uk;
        } else if (country.equals("us")) {
            return R.mipmap.drapeau_us;
        } else if (country.equals("uy")) {
            return R.mipmap.drapeau_uy;
        } else if (country.equals("uz")) {
            return R.mipmap.drapeau_uz;
        } else if (country.equals("va")) {
            return R.mipmap.drapeau_va;
        } else if (country.equals("vc")) {
            return R.mipmap.drapeau_vc;
        } else if (country.equals("ve")) {
            return R.mipmap.drapeau_ve;
        } else if (country.equals("vn")) {
            return R.mipmap.drapeau_vn;
        } else if (country.equals("vu")) {
            return R.mipmap.drapeau_vu;
        } else if (country.equals("ws")) {
            return R.mipmap.drapeau_ws;
        } else if (country.equals("xk")) {
            return R.mipmap.drapeau_xk;
        } else if (country.equals("ye")) {
            return R.mipmap.drapeau_ye;
        } else if (country.equals("za")) {
            return R.mipmap.drapeau_za;
        } else if (country.equals("zm")) {
            return R.mipmap.drapeau_zm;
        } else if (country.equals("zw")) {
            // "zw" is the last test. The chain has no final else, so when nothing matched, control
            // falls through to the return below.
            return R.mipmap.drapeau_zw;
        }

        // Any code not listed returns 0. Android never assigns 0 to a resource, so callers can
        // test the result against 0 before handing it to a view. The ids are regenerated at each
        // build and can change between builds, so the code string, not the returned int, is what
        // should be stored.
        return 0;
    }
}
