/*
 * Adds macOS search directories for the VLC libraries to the default Mac strategy and records
 * where the libraries were found. The candidates are added in this order: an optional path read
 * from dev/vlcpath relative to the working directory, an app bundle's lib folder under user.dir,
 * then two fixed bundles under /Applications. onFound stores the found path in the shared player
 * state before the base class handles it.
 */
package R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.daltanix.main.PlayerState;

import uk.co.caprica.vlcj.discovery.mac.DefaultMacNativeDiscoveryStrategy;

public final class MacVlcDiscoveryStrategy extends DefaultMacNativeDiscoveryStrategy
{

    protected void onGetDirectoryNames(List list)
    {
        File file;
        if((file = new File("dev/vlcpath")).exists())
            try
            {
                String s = FileUtils.readFileToString(file, "UTF-8");
                // The whole file content is added as a single path without trimming; a read
                // failure is ignored and the other candidates are still added.
                list.add(s);
            }catch(IOException ioexception) { }
        String s1 = System.getProperty("user.dir");
        // This avoids a doubled slash: "/opt/app" and "/opt/app/" both give "/opt/app/DaltaNix
        // Pro.app/Contents/MacOS/lib".
        list.add(
        		(s1.endsWith("/") ? (new StringBuilder(String.valueOf(s1)))
        				.append("DaltaNix Pro.app/Contents/MacOS/lib")
        				.toString()
        				: (new StringBuilder(String.valueOf(s1)))
        						.append("/DaltaNix Pro.app/Contents/MacOS/lib")
        						.toString()));
        list.add("/Applications/DaltaNix Pro.app/Contents/MacOS/lib");
        list.add("/Applications/DaltaNix.app/Contents/MacOS/lib");
    }

    @Override
    public void onFound(String s)
    {
        // The found path goes into the player state singleton before the default handling runs.
        PlayerState.getInstance().setMediaPath(s);
        super.onFound(s);
    }
}
