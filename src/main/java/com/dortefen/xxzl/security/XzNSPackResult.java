/*
 * Plain holder pairing an integer error code with a string payload.
 */
package com.dortefen.xxzl.security;

public class XzNSPackResult {
    public int errCode;
    public String data;
}
