/*
 * Stand-in for an obfuscated interface of another SDK (no library's public API): a provider whose
 * a_5() hands out the value it holds. AssetHelper implements it, handing out its Context.
 */
package com.google.android.play.integrity.internal;

public interface ak {
    Object a_5();
}
