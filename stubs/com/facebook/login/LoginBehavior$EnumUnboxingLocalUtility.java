/*
 * Stand-in for a merged outline class (no library's public API): the index after a quoted literal.
 */
package com.facebook.login;

public class LoginBehavior$EnumUnboxingLocalUtility {
    public static int m(int quotes, int start, String body) {
        return start + body.length() + quotes;
    }
}
