/*
 * Holds the "gjpop" type key that OpGjPopDialog returns from getType.
 */
package com.dortefen.bangjob.ganji.operation;

public class GanjiOperationType {
      public static final String GJPOP="gjpop";
}
