// Stand-in for the Volcengine security SDK's token observer, which no registry serves.
package com.volcengine.mobsecBiz.metasec.listener;

public interface PglITokenObserver {
    void onTokenLoaded(String token);
}
