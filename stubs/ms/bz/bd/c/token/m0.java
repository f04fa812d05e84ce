// Stand-in for the Volcengine security SDK's obfuscated session (ms.bz.bd.c.token.m0), which no
// registry serves: a session of one configuration, named by its start time.
package ms.bz.bd.c.token;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class m0 implements TokenManager.Session {
    private final a config;
    private final Context context;
    private final Long startTime;

    public m0(a config, Context context, Long startTime) {
        this.config = config;
        this.context = context;
        this.startTime = startTime;
    }

    @Override
    public String getSessionId() {
        return String.valueOf(startTime);
    }

    @Override
    public void onSuccess(String key) {
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public Map<String, String> sign(String ext, byte[] ext1) {
        return Collections.emptyMap();
    }

    @Override
    public void onEvent(String key) {
    }

    @Override
    public void onLog(String msg) {
    }

    @Override
    public void onErrorCode(int sdkErrorCode) {
    }
}
