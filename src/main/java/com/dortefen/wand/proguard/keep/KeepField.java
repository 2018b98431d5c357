/*
 * Marker annotation with no members, kept in class files but not at runtime; it applies to
 * packages, types, annotation types and fields.
 */
package com.dortefen.wand.proguard.keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({
        ElementType.PACKAGE,
        ElementType.TYPE,
        ElementType.ANNOTATION_TYPE,
        ElementType.FIELD,
})
public @interface KeepField {

}
