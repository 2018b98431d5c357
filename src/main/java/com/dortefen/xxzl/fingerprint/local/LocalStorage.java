/*
 * Constant-only interface whose single field, ClientId, is implicitly static final and null.
 */
package com.dortefen.xxzl.fingerprint.local;

interface LocalStorage {

    String ClientId = null;     //客户端ID
}
