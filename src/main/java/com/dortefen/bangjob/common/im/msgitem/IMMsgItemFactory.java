/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.dortefen.bangjob.common.im.msgitem;

public final class IMMsgItemFactory {

}
