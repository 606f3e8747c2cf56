/*
 * Stand-in for the game engine's player interface: only the callback type that the app implements.
 * No registry serves the engine; see EgretNativeAndroid.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
