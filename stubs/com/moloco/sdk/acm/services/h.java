/*
 * Stand-in for a merged class of another SDK (moloco's name, no library's public API): only the
 * type of an argument that the storePicture deeplink handler takes and does not use.
 */
package com.moloco.sdk.acm.services;

public final class h {
}
