/*
 * Windows strategy that looks for libvlc.dll and libvlccore.dll. It is active only on Windows and
 * searches only tools\VLC under the working directory. When the libraries are found, it records
 * the folder in the player state. For libVLC 2.2.0 or later, it also points VLC_PLUGIN_PATH at the
 * plugins subfolder unless that variable is already set.
 */
package R;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.daltanix.main.PlayerState;

import uk.co.caprica.vlcj.binding.LibC;
import uk.co.caprica.vlcj.discovery.StandardNativeDiscoveryStrategy;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;
import uk.co.caprica.vlcj.version.LibVlcVersion;

public final class WindowsVlcDiscoveryStrategy extends StandardNativeDiscoveryStrategy
{

    private static final Pattern vlcPatterns[] = {
        Pattern.compile("libvlc\\.dll"), Pattern.compile("libvlccore\\.dll")
    };

    protected Pattern[] getFilenamePatterns()
    {
        return vlcPatterns;
    }

    public boolean supported()
    {
        return RuntimeUtil.isWindows();
    }

    protected void onGetDirectoryNames(List list)
    {
        // getAbsolutePath resolves the relative folder against the working directory, e.g. C:\app
        // gives C:\app\tools\VLC.
        list.add((new File("tools\\VLC")).getAbsolutePath());
    }

    public void onFound(String s)
    {
        PlayerState.getInstance().setMediaPath(s);
        // VLC 2.2+ needs the plugin folder set in the environment
        if(LibVlcVersion.getVersion().atLeast(LibVlcVersion.LIBVLC_220) && System.getenv("VLC_PLUGIN_PATH") == null)
        {
            // For s = C:\app\tools\VLC this gives C:\app\tools\VLC\plugins; the variable is set
            // through the C runtime's _putenv, and a VLC_PLUGIN_PATH the user already set is left
            // unchanged.
            String s1 = String.format("%s\\%s", new Object[] {
                s, "plugins"
            });
            LibC.INSTANCE._putenv(String.format("%s=%s", new Object[] {
                "VLC_PLUGIN_PATH", s1
            }));
        }
    }
}
