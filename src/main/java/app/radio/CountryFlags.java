/*
 * Turns a country code string into the ID of a flag image for display. There is one static lookup
 * and no state. The input is lowercased once and then compared against a fixed set of codes, one
 * after another. The first equal code returns the matching R.mipmap.flag_<code> resource. If no
 * code matches, the method returns 0, and callers should treat 0 as having no icon to show.
 */
package app.radio;

import com.brivano.france.R;

import java.util.Locale;

/** Maps a country code (any case) to its flag icon, or 0 when there is none. */
public abstract class CountryFlags {
    /**
     * The argument must not be null, because toLowerCase is called on it straight away and would
     * throw NullPointerException. Any other string is accepted, and the empty string simply
     * matches nothing and returns 0. No results are cached, so every call repeats the whole scan;
     * for an unmatched input that means 198 string comparisons before the final return.
     */
    public static int getFlagResource(String countryCode) {
        // Lowercasing makes the match case-insensitive, so "FR", "Fr" and "fr" all become "fr" and
        // return R.mipmap.flag_fr. It uses the device's default locale. Nothing is trimmed, so "
        // fr" or "fr\n" keep their extra characters, match no branch and return 0.
        String code = countryCode.toLowerCase(Locale.ROOT);
        // Each branch returns as soon as its code matches, and no two branches test the same
        // literal, so their order never changes the result; it only sets how many comparisons run
        // before a hit. The branches are kept in alphabetical order of code, which makes it easy
        // to see whether a code is already present.
        if (code.equals("ad")) {
            return R.mipmap.flag_ad;
        }
        if (code.equals("ae")) {
            return R.mipmap.flag_ae;
        }
        if (code.equals("af")) {
            return R.mipmap.flag_af;
        }
        if (code.equals("ag")) {
            return R.mipmap.flag_ag;
        }
        if (code.equals("al")) {
            return R.mipmap.flag_al;
        }
        // "all" is the only key that is not two letters long, and "ALL" in any case maps here as
        // well. Any other input longer than two characters, such as "fra", falls through every
        // branch and returns 0.
        if (code.equals("all")) {
            return R.mipmap.flag_all;
        }
        if (code.equals("am")) {
            return R.mipmap.flag_am;
        }
        if (code.equals("ao")) {
            return R.mipmap.flag_ao;
        }
        if (code.equals("ar")) {
            return R.mipmap.flag_ar;
        }
        if (code.equals("at")) {
            return R.mipmap.flag_at;
        }
        if (code.equals("au")) {
            return R.mipmap.flag_au;
        }
        if (code.equals("az")) {
            return R.mipmap.flag_az;
        }
        if (code.equals("ba")) {
            return R.mipmap.flag_ba;
        }
        if (code.equals("bb")) {
            return R.mipmap.flag_bb;
        }
        if (code.equals("bd")) {
            return R.mipmap.flag_bd;
        }
        if (code.equals("be")) {
            return R.mipmap.flag_be;
        }
        if (code.equals("bf")) {
            return R.mipmap.flag_bf;
        }
        if (code.equals("bg")) {
            return R.mipmap.flag_bg;
        }
        if (code.equals("bh")) {
            return R.mipmap.flag_bh;
        }
        if (code.equals("bi")) {
            return R.mipmap.flag_bi;
        }
        if (code.equals("bj")) {
            return R.mipmap.flag_bj;
        }
        if (code.equals("bn")) {
            return R.mipmap.flag_bn;
        }
        if (code.equals("bo")) {
            return R.mipmap.flag_bo;
        }
        if (code.equals("br")) {
            return R.mipmap.flag_br;
        }
        if (code.equals("bs")) {
            return R.mipmap.flag_bs;
        }
        if (code.equals("bt")) {
            return R.mipmap.flag_bt;
        }
        if (code.equals("bw")) {
            return R.mipmap.flag_bw;
        }
        if (code.equals("by")) {
            return R.mipmap.flag_by;
        }
        if (code.equals("bz")) {
            return R.mipmap.flag_bz;
        }
        // Example: "CA" lowercases to "ca", fails every earlier comparison from "ad" to "bz", and
        // returns R.mipmap.flag_ca at this point.
        if (code.equals("ca")) {
            return R.mipmap.flag_ca;
        }
        if (code.equals("cf")) {
            return R.mipmap.flag_cf;
        }
        if (code.equals("cg")) {
            return R.mipmap.flag_cg;
        }
        if (code.equals("ch")) {
            return R.mipmap.flag_ch;
        }
        if (code.equals("ci")) {
            return R.mipmap.flag_ci;
        }
        if (code.equals("cl")) {
            return R.mipmap.flag_cl;
        }
        if (code.equals("cm")) {
            return R.mipmap.flag_cm;
        }
        if (code.equals("cn")) {
            return R.mipmap.flag_cn;
        }
        if (code.equals("co")) {
            return R.mipmap.flag_co;
        }
        if (code.equals("cr")) {
            return R.mipmap.flag_cr;
        }
        if (code.equals("cu")) {
            return R.mipmap.flag_cu;
        }
        if (code.equals("cv")) {
            return R.mipmap.flag_cv;
        }
        if (code.equals("cy")) {
            return R.mipmap.flag_cy;
        }
        if (code.equals("cz")) {
            return R.mipmap.flag_cz;
        }
        if (code.equals("de")) {
            return R.mipmap.flag_de;
        }
        if (code.equals("dj")) {
            return R.mipmap.flag_dj;
        }
        if (code.equals("dk")) {
            return R.mipmap.flag_dk;
        }
        if (code.equals("dm")) {
            return R.mipmap.flag_dm;
        }
        // "do" is tested as a string literal, so being a Java keyword does not matter here. The
        // same holds for "in" and "no" further down.
        if (code.equals("do")) {
            return R.mipmap.flag_do;
        }
        if (code.equals("dz")) {
            return R.mipmap.flag_dz;
        }
        if (code.equals("ec")) {
            return R.mipmap.flag_ec;
        }
        if (code.equals("ee")) {
            return R.mipmap.flag_ee;
        }
        if (code.equals("eg")) {
            return R.mipmap.flag_eg;
        }
        if (code.equals("er")) {
            return R.mipmap.flag_er;
        }
        if (code.equals("es")) {
            return R.mipmap.flag_es;
        }
        if (code.equals("et")) {
            return R.mipmap.flag_et;
        }
        if (code.equals("fi")) {
            return R.mipmap.flag_fi;
        }
        if (code.equals("fj")) {
            return R.mipmap.flag_fj;
        }
        if (code.equals("fm")) {
            return R.mipmap.flag_fm;
        }
        // Each key k returns R.mipmap.flag_k. A new entry therefore needs a mipmap image named
        // flag_<code>, or the R.mipmap field it refers to will not exist and the build fails.
        if (code.equals("fr")) {
            return R.mipmap.flag_fr;
        }
        if (code.equals("ga")) {
            return R.mipmap.flag_ga;
        }
        if (code.equals("gd")) {
            return R.mipmap.flag_gd;
        }
        if (code.equals("ge")) {
            return R.mipmap.flag_ge;
        }
        if (code.equals("gh")) {
            return R.mipmap.flag_gh;
        }
        if (code.equals("gm")) {
            return R.mipmap.flag_gm;
        }
        if (code.equals("gn")) {
            return R.mipmap.flag_gn;
        }
        if (code.equals("gq")) {
            return R.mipmap.flag_gq;
        }
        if (code.equals("gr")) {
            return R.mipmap.flag_gr;
        }
        if (code.equals("gt")) {
            return R.mipmap.flag_gt;
        }
        if (code.equals("gw")) {
            return R.mipmap.flag_gw;
        }
        if (code.equals("gy")) {
            return R.mipmap.flag_gy;
        }
        if (code.equals("hk")) {
            return R.mipmap.flag_hk;
        }
        if (code.equals("hn")) {
            return R.mipmap.flag_hn;
        }
        if (code.equals("hr")) {
            return R.mipmap.flag_hr;
        }
        if (code.equals("ht")) {
            return R.mipmap.flag_ht;
        }
        if (code.equals("hu")) {
            return R.mipmap.flag_hu;
        }
        if (code.equals("id")) {
            return R.mipmap.flag_id;
        }
        if (code.equals("ie")) {
            return R.mipmap.flag_ie;
        }
        if (code.equals("il")) {
            return R.mipmap.flag_il;
        }
        // Example: "IN" lowercases to "in" under most default locales and returns R.mipmap.flag_in
        // from this branch.
        if (code.equals("in")) {
            return R.mipmap.flag_in;
        }
        if (code.equals("iq")) {
            return R.mipmap.flag_iq;
        }
        if (code.equals("ir")) {
            return R.mipmap.flag_ir;
        }
        if (code.equals("is")) {
            return R.mipmap.flag_is;
        }
        if (code.equals("it")) {
            return R.mipmap.flag_it;
        }
        if (code.equals("jm")) {
            return R.mipmap.flag_jm;
        }
        if (code.equals("jo")) {
            return R.mipmap.flag_jo;
        }
        if (code.equals("jp")) {
            return R.mipmap.flag_jp;
        }
        if (code.equals("ke")) {
            return R.mipmap.flag_ke;
        }
        if (code.equals("kg")) {
            return R.mipmap.flag_kg;
        }
        if (code.equals("kh")) {
            return R.mipmap.flag_kh;
        }
        if (code.equals("ki")) {
            return R.mipmap.flag_ki;
        }
        if (code.equals("km")) {
            return R.mipmap.flag_km;
        }
        if (code.equals("kn")) {
            return R.mipmap.flag_kn;
        }
        if (code.equals("kp")) {
            return R.mipmap.flag_kp;
        }
        if (code.equals("kr")) {
            return R.mipmap.flag_kr;
        }
        if (code.equals("kw")) {
            return R.mipmap.flag_kw;
        }
        if (code.equals("kz")) {
            return R.mipmap.flag_kz;
        }
        if (code.equals("la")) {
            return R.mipmap.flag_la;
        }
        if (code.equals("lb")) {
            return R.mipmap.flag_lb;
        }
        if (code.equals("lc")) {
            return R.mipmap.flag_lc;
        }
        if (code.equals("li")) {
            return R.mipmap.flag_li;
        }
        if (code.equals("lk")) {
            return R.mipmap.flag_lk;
        }
        if (code.equals("lr")) {
            return R.mipmap.flag_lr;
        }
        if (code.equals("ls")) {
            return R.mipmap.flag_ls;
        }
        if (code.equals("lt")) {
            return R.mipmap.flag_lt;
        }
        if (code.equals("lu")) {
            return R.mipmap.flag_lu;
        }
        if (code.equals("lv")) {
            return R.mipmap.flag_lv;
        }
        if (code.equals("ly")) {
            return R.mipmap.flag_ly;
        }
        if (code.equals("ma")) {
            return R.mipmap.flag_ma;
        }
        if (code.equals("mc")) {
            return R.mipmap.flag_mc;
        }
        if (code.equals("md")) {
            return R.mipmap.flag_md;
        }
        if (code.equals("me")) {
            return R.mipmap.flag_me;
        }
        if (code.equals("mg")) {
            return R.mipmap.flag_mg;
        }
        if (code.equals("mh")) {
            return R.mipmap.flag_mh;
        }
        if (code.equals("mk")) {
            return R.mipmap.flag_mk;
        }
        if (code.equals("ml")) {
            return R.mipmap.flag_ml;
        }
        if (code.equals("mm")) {
            return R.mipmap.flag_mm;
        }
        if (code.equals("mn")) {
            return R.mipmap.flag_mn;
        }
        if (code.equals("mr")) {
            return R.mipmap.flag_mr;
        }
        if (code.equals("mt")) {
            return R.mipmap.flag_mt;
        }
        if (code.equals("mu")) {
            return R.mipmap.flag_mu;
        }
        if (code.equals("mv")) {
            return R.mipmap.flag_mv;
        }
        if (code.equals("mw")) {
            return R.mipmap.flag_mw;
        }
        if (code.equals("mx")) {
            return R.mipmap.flag_mx;
        }
        if (code.equals("my")) {
            return R.mipmap.flag_my;
        }
        if (code.equals("mz")) {
            return R.mipmap.flag_mz;
        }
        if (code.equals("na")) {
            return R.mipmap.flag_na;
        }
        if (code.equals("ne")) {
            return R.mipmap.flag_ne;
        }
        if (code.equals("ng")) {
            return R.mipmap.flag_ng;
        }
        if (code.equals("ni")) {
            return R.mipmap.flag_ni;
        }
        if (code.equals("nl")) {
            return R.mipmap.flag_nl;
        }
        // Example: "NO" becomes "no" and returns R.mipmap.flag_no.
        if (code.equals("no")) {
            return R.mipmap.flag_no;
        }
        if (code.equals("np")) {
            return R.mipmap.flag_np;
        }
        if (code.equals("nr")) {
            return R.mipmap.flag_nr;
        }
        if (code.equals("nz")) {
            return R.mipmap.flag_nz;
        }
        if (code.equals("om")) {
            return R.mipmap.flag_om;
        }
        if (code.equals("pa")) {
            return R.mipmap.flag_pa;
        }
        if (code.equals("pe")) {
            return R.mipmap.flag_pe;
        }
        if (code.equals("pg")) {
            return R.mipmap.flag_pg;
        }
        if (code.equals("ph")) {
            return R.mipmap.flag_ph;
        }
        if (code.equals("pk")) {
            return R.mipmap.flag_pk;
        }
        if (code.equals("pl")) {
            return R.mipmap.flag_pl;
        }
        if (code.equals("pr")) {
            return R.mipmap.flag_pr;
        }
        if (code.equals("pt")) {
            return R.mipmap.flag_pt;
        }
        if (code.equals("pw")) {
            return R.mipmap.flag_pw;
        }
        if (code.equals("py")) {
            return R.mipmap.flag_py;
        }
        if (code.equals("qa")) {
            return R.mipmap.flag_qa;
        }
        if (code.equals("ro")) {
            return R.mipmap.flag_ro;
        }
        if (code.equals("rs")) {
            return R.mipmap.flag_rs;
        }
        if (code.equals("ru")) {
            return R.mipmap.flag_ru;
        }
        if (code.equals("rw")) {
            return R.mipmap.flag_rw;
        }
        if (code.equals("sa")) {
            return R.mipmap.flag_sa;
        }
        if (code.equals("sb")) {
            return R.mipmap.flag_sb;
        }
        if (code.equals("sc")) {
            return R.mipmap.flag_sc;
        }
        if (code.equals("sd")) {
            return R.mipmap.flag_sd;
        }
        if (code.equals("se")) {
            return R.mipmap.flag_se;
        }
        if (code.equals("sg")) {
            return R.mipmap.flag_sg;
        }
        if (code.equals("si")) {
            return R.mipmap.flag_si;
        }
        if (code.equals("sk")) {
            return R.mipmap.flag_sk;
        }
        if (code.equals("sl")) {
            return R.mipmap.flag_sl;
        }
        if (code.equals("sm")) {
            return R.mipmap.flag_sm;
        }
        if (code.equals("sn")) {
            return R.mipmap.flag_sn;
        }
        if (code.equals("so")) {
            return R.mipmap.flag_so;
        }
        if (code.equals("sr")) {
            return R.mipmap.flag_sr;
        }
        if (code.equals("ss")) {
            return R.mipmap.flag_ss;
        }
        if (code.equals("st")) {
            return R.mipmap.flag_st;
        }
        if (code.equals("sv")) {
            return R.mipmap.flag_sv;
        }
        if (code.equals("sy")) {
            return R.mipmap.flag_sy;
        }
        if (code.equals("sz")) {
            return R.mipmap.flag_sz;
        }
        if (code.equals("td")) {
            return R.mipmap.flag_td;
        }
        if (code.equals("tg")) {
            return R.mipmap.flag_tg;
        }
        if (code.equals("th")) {
            return R.mipmap.flag_th;
        }
        if (code.equals("tj")) {
            return R.mipmap.flag_tj;
        }
        if (code.equals("tl")) {
            return R.mipmap.flag_tl;
        }
        if (code.equals("tm")) {
            return R.mipmap.flag_tm;
        }
        if (code.equals("tn")) {
            return R.mipmap.flag_tn;
        }
        if (code.equals("to")) {
            return R.mipmap.flag_to;
        }
        if (code.equals("tr")) {
            return R.mipmap.flag_tr;
        }
        if (code.equals("tt")) {
            return R.mipmap.flag_tt;
        }
        if (code.equals("tv")) {
            return R.mipmap.flag_tv;
        }
        if (code.equals("tw")) {
            return R.mipmap.flag_tw;
        }
        if (code.equals("tz")) {
            return R.mipmap.flag_tz;
        }
        if (code.equals("ua")) {
            return R.mipmap.flag_ua;
        }
        if (code.equals("ug")) {
            return R.mipmap.flag_ug;
        }
        // The United Kingdom entry is keyed "uk". No branch tests "gb", so "GB" or "gb" reach the
        // end of the method and return 0.
        if (code.equals("uk")) {
            return R.mipmap.flag_uk;
        }
        if (code.equals("us")) {
            return R.mipmap.flag_us;
        }
        if (code.equals("uy")) {
            return R.mipmap.flag_uy;
        }
        if (code.equals("uz")) {
            return R.mipmap.flag_uz;
        }
        if (code.equals("va")) {
            return R.mipmap.flag_va;
        }
        if (code.equals("vc")) {
            return R.mipmap.flag_vc;
        }
        if (code.equals("ve")) {
            return R.mipmap.flag_ve;
        }
        if (code.equals("vn")) {
            return R.mipmap.flag_vn;
        }
        if (code.equals("vu")) {
            return R.mipmap.flag_vu;
        }
        if (code.equals("ws")) {
            return R.mipmap.flag_ws;
        }
        // "xk" has its own branch, so it returns R.mipmap.flag_xk rather than 0.
        if (code.equals("xk")) {
            return R.mipmap.flag_xk;
        }
        if (code.equals("ye")) {
            return R.mipmap.flag_ye;
        }
        if (code.equals("za")) {
            return R.mipmap.flag_za;
        }
        if (code.equals("zm")) {
            return R.mipmap.flag_zm;
        }
        if (code.equals("zw")) {
            return R.mipmap.flag_zw;
        }
        // Reached by the empty string, by any code without a branch (for example "gb" or "zz"),
        // and by any input that still differs after lowercasing. Because 0 is never a valid
        // Android resource ID, callers can test for it without ambiguity.
        return 0;
    }
}
