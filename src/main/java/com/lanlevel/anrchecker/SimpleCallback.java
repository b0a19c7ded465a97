/*
 * A callback with no argument and no result, such as the test-started and ANR-detected handlers
 * that AnrChecker gives its TestLoop.
 */
package com.lanlevel.anrchecker;

public interface SimpleCallback {
  void invoke();
}
