/*
 * Single-method interface whose implementors return their action string, so a lambda can supply
 * it.
 */
package com.dortefen.client.module.number.publish.Interface;

public interface Event {
    String action();
}
