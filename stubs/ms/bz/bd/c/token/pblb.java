// Stand-in for the Volcengine security SDK's obfuscated engine (ms.bz.bd.c.token.pblb and the small
// classes beside it here), which no registry serves: it accepts every configuration, opens a
// session for any host, issues no token, and takes the event handlers without calling them.
package ms.bz.bd.c.token;

import android.content.Context;

public final class pblb {
    public static void ii丨Iill(int event, Object handler) {
    }

    // 67108865 registers a configuration; 67108866 opens a session for a host (its start time).
    public static Object 丨丨l丨丨ll(int op, String arg) {
        if (op == 67108865) {
            return Boolean.TRUE;
        }
        return op == 67108866 ? (Object) System.currentTimeMillis() : null;
    }

    // 67108867 gives the token, 67108868 stops, 67108869 releases.
    public static Object 丨i(int op) {
        return null;
    }
}

final class pblk {
    // Gives the text of byte data, as the SDK's string calls expect.
    static Object a(int op, int flags, long value, String text, Object data) {
        return data instanceof byte[] ? new String((byte[]) data) : null;
    }
}

final class pblt {
    static void l丨(Context context, String appName) {
    }
}

final class pblj {
    static void 丨i() {
    }
}

final class n1 {
    static String l丨() {
        return "";
    }
}

final class t0 {
    static boolean iLlI丨1丨丨 = true;
}

class l {}
class w {}
class f0 {}
class g0 {}
class h0 {}
class i0 {}
class j0 {}
class k0 {}
class l0 {}
class b {}
class c {}
class d {}
class e {}
class f {}
class g {}
class h {}
class i {}
class j {}
class k {}
class m {}
class n {}
class o {}
class p {}
class q {}
class r {}
class s {}
class t {}
class u {}
class v {}
class x {}
class y {}
class z {}
class a0 {}
class b0 {}
class c0 {}
class d0 {}
class e0 {}
