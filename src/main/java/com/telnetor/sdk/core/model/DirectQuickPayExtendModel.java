/*
 * Serializable holder pairing a list of QuickIdTypesModel entries with two display strings.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DirectQuickPayExtendModel implements Serializable {
    public ArrayList<QuickIdTypesModel> quickIdTypes;
    public String userTrueNameShow;
    public String userCreIdShow;
}
