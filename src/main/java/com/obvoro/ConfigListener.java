/*
 * Callbacks for loading a config string or refreshing the config.
 */
package com.obvoro;

public interface ConfigListener {
    void loadConfig(String config);

    void refreshConfig();
}
