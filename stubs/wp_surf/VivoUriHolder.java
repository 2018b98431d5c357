// Stand-in for a helper package of the push SDK's newer version (no source here, not served):
// the prefix of the vivo notification link.
package wp_surf;

public class VivoUriHolder {
    public static String uri;
}
