/*
 * Declares start and an init taking a configuration and callback.
 */
package app.sdk;

import app.callback.InitCallback;
import app.init.InitConfig;

public interface SdkInitializer {
    void start();

    void init(InitConfig initConfig, InitCallback initCallback);
}
