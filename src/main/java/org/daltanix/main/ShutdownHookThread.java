/*
 * Shutdown hook, registered by StartupThread, that saves the Settings singleton when the JVM
 * exits.
 */
package org.daltanix.main;

import Settings.Settings;

//退出线程
final class ShutdownHookThread extends Thread {
    private StartupThread startup;

    ShutdownHookThread(StartupThread startup) {
        this.startup = startup;
    }

    @Override
    public final void run() {
        Settings.getInstance().save();
    }
}
