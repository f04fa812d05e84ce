// Stand-in for the Volcengine security SDK's obfuscated configuration (ms.bz.bd.c.token.a), which
// no registry serves: the fields TokenManager.register reads.
package ms.bz.bd.c.token;

import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a {
    public String l丨;
    public String i1LII;
    public String 丨LIIILIi;
    public String 丨iI1丨;
    public String 丨i;
    public String iLlI丨1丨丨;
    public String 丨丨l丨丨ll;
    public String ii丨Iill;
    public String li;
    public int 丨l丨Lili;
    public int LanvaVio;
    public int 丨1L;
    public Map<String, String> lLiILL丨 = new HashMap<>();
    public Map<String, String> i丨 = new HashMap<>();
    public Set<PglITokenObserver> lI1L1lIIL = new HashSet<>();

    // A value as the SDK takes it: null as "".
    public String l丨(String value) {
        return value == null ? "" : value;
    }
}
