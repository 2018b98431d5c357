/*
 * Single abstract method interface, so a lambda or method reference can implement it.
 */
package com.dortefen.client.module.number.publish.Interface;

public interface CreateCompanyListener {
    void onCreateCompany();
}
