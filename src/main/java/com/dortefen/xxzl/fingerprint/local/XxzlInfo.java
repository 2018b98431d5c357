/*
 * Constant-only interface: the four String identifiers are null and createTime is 0L, and every
 * field is implicitly static final.
 */
package com.dortefen.xxzl.fingerprint.local;

interface XxzlInfo {
    String xxid = null;
    String bbid = null;
    String oaid = null;

    String tid = null;

    long createTime = 0L;
}
