/*
 * The states of a TestLoop: Stopped before run and after a stop has taken effect, Running while it
 * checks, and StopCalled from stop until the current pass ends.
 */
package com.lanlevel.anrchecker;

public enum TestLoopState {
  Stopped,
  Running,
  StopCalled
}
