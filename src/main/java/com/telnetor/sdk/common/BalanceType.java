/*
 * Deprecated alias that only inherits the base BalanceType constants.
 */
package com.telnetor.sdk.common;

@Deprecated
public class BalanceType extends com.telnetor.sdk.base.common.BalanceType {
}
