// Helper package of the push SDK (wbpush), under the name its vendor receivers import:
// the prefix of the vivo notification link.
package wp_surf;

public class VivoUriHolder {
    /**
     * Has no default, so it is null until something assigns it.
     */
    public static String uri;
}
