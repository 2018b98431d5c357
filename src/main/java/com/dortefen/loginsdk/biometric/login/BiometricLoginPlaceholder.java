/*
 * Declares an empty class with no fields or methods.
 */
package com.dortefen.loginsdk.biometric.login;

public class BiometricLoginPlaceholder {

}
