/*
 * Serializable entry of an id type, its description and a checkLength string.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;

public class QuickIdTypesModel implements Serializable {
    public String idType;
    public String idDesc;
    public String checkLength;
}
