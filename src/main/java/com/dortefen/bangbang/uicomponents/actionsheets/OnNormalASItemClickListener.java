package com.dortefen.bangbang.uicomponents.actionsheets;

/**
 * Told the text of the item chosen in a NormalActionSheet.
 */
public abstract class OnNormalASItemClickListener {

    /**
     * Receives the item's text, not its position, so items with equal text can't be told apart.
     */
    public abstract void onClick(String itemText);
}
