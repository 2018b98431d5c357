/*
 * Empty public class with no fields, methods or behaviour.
 */
package com.dortefen.loginsdk.biometric.login.view;

public class BiometricLoginPlaceholder {
}
