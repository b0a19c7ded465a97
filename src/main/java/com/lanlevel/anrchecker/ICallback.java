/*
 * The callback through which the checker reports to its owner: the engine hands in its own proxy
 * of this interface, and CallbackProxy wraps one to choose the thread it runs on. The String form
 * carries the JSON thread report of a possible or false ANR.
 */
package com.lanlevel.anrchecker;

public interface ICallback {
  void OnCallback();

  void OnCallback(String s);
}
