/*
 * Hides network hardware details: both methods log and return empty results. A loop over the
 * interfaces runs zero times, and a MAC address read yields a zero-length array.
 */
package com.dortefen.bangjob.permission;

import com.dortefen.client.core.logger.core.Logger;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 *获取mac地址和mac地址列表
 */
public class NetworkInterfaceProxy {

    public static String TAG = "ASM:HOOK:MacAddressProxy";

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        Logger.d(TAG," getNetworkInterfaces: ");

        return Collections.enumeration(new ArrayList<NetworkInterface>());
    }

    public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        Logger.d(TAG," getHardwareAddress: ");

        // The result is zero-length rather than null, so callers that read its length get 0
        // instead of a NullPointerException.
        return new byte[]{};
    }
}
