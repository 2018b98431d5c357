// Stand-in for the OPPO (HeyTap) push SDK (not served by any reachable registry), under the
// names that the push module calls; no vendor push channel is reached.
package com.heytap.mcssdk.e;

import com.heytap.mcssdk.h.f;

import java.util.List;

/** The registration and tag callback. */
public interface b {
    void a(int code);

    void b(int code, String registerId);

    void a(int code, List<f> tags);

    void b(int code, List<f> tags);

    void c(int code, List<f> tags);

    void d(int code, List<f> tags);

    void e(int code, List<f> tags);

    void f(int code, List<f> tags);

    void g(int code, List<f> tags);

    void h(int code, List<f> tags);

    void i(int code, List<f> tags);

    void a(int code, int subCode);

    void a(int code, String message);

    void b(int code, int status);
}
