// Helper of the push SDK (wbpush): the prefix of the vivo notification link.
package com.dortefen.wbpush.suppliers.vivo;

public class VivoUriHolder {
    public static String uri;
}
