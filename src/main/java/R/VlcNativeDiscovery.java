/*
 * Combines the Linux, Windows and Mac strategies into one discovery; each strategy reports whether
 * it supports the running platform.
 */
package R;

import uk.co.caprica.vlcj.discovery.NativeDiscovery;
import uk.co.caprica.vlcj.discovery.NativeDiscoveryStrategy;

public final class VlcNativeDiscovery extends NativeDiscovery
{

    public VlcNativeDiscovery()
    {
        super(new NativeDiscoveryStrategy[] {
            new LinuxVlcDiscoveryStrategy(), new WindowsVlcDiscoveryStrategy(), new MacVlcDiscoveryStrategy()
        });
    }
}
