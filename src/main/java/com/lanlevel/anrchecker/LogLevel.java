/*
 * How much the checker logs: Debug writes every message, Production drops the Debug ones.
 */
package com.lanlevel.anrchecker;

public enum LogLevel {
  Debug,
  Production
}
