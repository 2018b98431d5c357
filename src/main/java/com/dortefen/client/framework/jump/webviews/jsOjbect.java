package com.dortefen.client.framework.jump.webviews;

/**
 * The object that a page's JavaScript calls (RichWebView adds it under the app's names): a
 * command of the app's bridge, or of the second brand's, as JSON text.
 */
interface jsOjbect {

    /**
     * jsonStr is the page's command as JSON text; nothing here parses it.
     */
    void executeCmd(String jsonStr);

    /**
     * Like executeCmd, but for commands of the second brand's bridge.
     */
    void executeGanji(String jsonStr);
}
