package com.dortefen.bangjob.common.utils.javascript;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of the web page's Activity as the handler of a JS command (jsCmd); JavaScriptUtils
 * collects these methods and calls them with a JavaScriptRequest and/or a JavaScriptResponse.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavaScriptMethod {
    /**
     * The command name this method answers. Runtime retention keeps it readable by reflection.
     */
    String jsCmd();
}
