/*
 * The page of the fullscreen ad screen a view state stands for: the main creative, the companion
 * end card or the install prompt.
 */
package io.privonor.wave;

public enum ViewStateType {
    MAIN,
    COMPANION,
    INSTALL_PROMPT
}
