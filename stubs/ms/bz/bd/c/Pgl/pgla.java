// Stand-in for the Volcengine security SDK's obfuscated core (ms.bz.bd.c.Pgl.pgla), which no
// registry serves: it keeps the application context it is started with.
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class pgla {
    private static final pgla INSTANCE = new pgla();

    public Context l丨;

    public static pgla 丨i() {
        return INSTANCE;
    }

    public void iLlI丨1丨丨(Context context) {
        l丨 = context;
    }
}
