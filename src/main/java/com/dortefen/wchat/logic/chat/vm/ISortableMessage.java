/*
 * Exposes a single long key by which messages can be ordered.
 */
package com.dortefen.wchat.logic.chat.vm;

public interface ISortableMessage {
	
       long getComparableKey();
}
