/*
 * Stand-in for a merged class (the web-view plug-in's package, not in the tree): only the type of
 * the web view a CaptureTask is given and does not use.
 */
package com.dralanix.uniwebview;

public class q0 {
}
