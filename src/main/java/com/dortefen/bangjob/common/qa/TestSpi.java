/*
 * Declares an empty public class with no fields or methods.
 */
package com.dortefen.bangjob.common.qa;

public class TestSpi {
}
