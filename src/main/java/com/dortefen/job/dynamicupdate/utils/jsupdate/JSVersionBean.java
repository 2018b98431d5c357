/*
 * Immutable pair of app version and JS version, compared field by field.
 */
package com.dortefen.job.dynamicupdate.utils.jsupdate;

public class JSVersionBean {
    public final String apk_version;
    public final String js_version;

    public JSVersionBean(String apk_version, String js_version) {
        this.apk_version = apk_version;
        this.js_version = js_version;
    }

    @Override
    public String toString() {
        // Rendered as apk|js, for example 3.2|17.
        return this.apk_version + "|" + this.js_version;
    }

    @Override
    public boolean equals(final Object o) {
        // Also false for null, because instanceof fails on null.
        if (!(o instanceof JSVersionBean)) {
            return false;
        }

        final JSVersionBean other = (JSVersionBean) o;

        // Each comparison is null-safe, so two null values count as equal.
        final boolean apk_eq = apk_version == null ? other.apk_version == null : apk_version.equals(other.apk_version);
        final boolean js_eq = js_version == null ? other.js_version == null : js_version.equals(other.js_version);

        return apk_eq && js_eq;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + apk_version.hashCode();
        result = 31 * result + js_version.hashCode();
        return result;
    }
}
