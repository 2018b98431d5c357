/*
 * Holds the dynamicPull option read from and written to zpOptions.
 */
package com.dortefen.bangjob.common.im.msg.superJobInvite;

public class ZPOptionsDTO {
    public int dynamicPull;
}
