/*
 * Maps a three-digit code string to one of a fixed set of drawable resource ids used as a
 * background image. A null code, or any code not in the set, gives -1.
 */
package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.R;

public class BankBackground {

    public static int getBankBackground(String code){
        // Null is checked first so the equals calls below cannot throw. The caller then gets the
        // same -1 as for an unknown code.
        if (code == null) {
            return -1;
        }
        // Matching is exact string equality, so "102" matches but " 102" or "0102" fall through to
        // -1. Checks run in order, each code appears once, and the first match returns.
        if (code.equals("102")) {
            return R.drawable.bk_102;
        }
        if (code.equals("103")) {
            return R.drawable.bk_103;
        }
        if (code.equals("104")) {
            return R.drawable.bk_104;
        }
        if (code.equals("105")) {
            return R.drawable.bk_105;
        }
        if (code.equals("201")) {
            return R.drawable.bk_201;
        }
        if (code.equals("202")) {
            return R.drawable.bk_202;
        }
        if (code.equals("203")) {
            return R.drawable.bk_203;
        }
        if (code.equals("301")) {
            return R.drawable.bk_301;
        }
        if (code.equals("302")) {
            return R.drawable.bk_302;
        }
        if (code.equals("303")) {
            return R.drawable.bk_303;
        }
        if (code.equals("304")) {
            return R.drawable.bk_304;
        }
        if (code.equals("305")) {
            return R.drawable.bk_305;
        }
        if (code.equals("306")) {
            return R.drawable.bk_306;
        }
        if (code.equals("307")) {
            return R.drawable.bk_307;
        }
        if (code.equals("308")) {
            return R.drawable.bk_308;
        }
        if (code.equals("309")) {
            return R.drawable.bk_309;
        }
        if (code.equals("310")) {
            return R.drawable.bk_310;
        }
        if (code.equals("315")) {
            return R.drawable.bk_315;
        }
        if (code.equals("316")) {
            return R.drawable.bk_316;
        }
        if (code.equals("403")) {
            return R.drawable.bk_403;
        }
        if (code.equals("501")) {
            return R.drawable.bk_501;
        }
        if (code.equals("502")) {
            return R.drawable.bk_502;
        }
        if (code.equals("503")) {
            return R.drawable.bk_503;
        }
        if (code.equals("504")) {
            return R.drawable.bk_504;
        }
        if (code.equals("505")) {
            return R.drawable.bk_505;
        }
        if (code.equals("506")) {
            return R.drawable.bk_506;
        }
        if (code.equals("507")) {
            return R.drawable.bk_507;
        }
        if (code.equals("508")) {
            return R.drawable.bk_508;
        }
        if (code.equals("509")) {
            return R.drawable.bk_509;
        }
        if (code.equals("510")) {
            return R.drawable.bk_510;
        }
        // Reached for any code not listed above, for example "101". Callers must tell this -1
        // apart from a real drawable id before using the result.
        return -1;
    }

}
