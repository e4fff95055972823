// Stand-in for the filer's file class with access times (netapp.io.waflFile): reads the last
// access time from this machine's file system.
package netapp.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;

public class waflFile extends File
{
    public waflFile(String path)
    {
        super(path);
    }

    public long lastAccessed()
    {
        try {
            return Files.readAttributes(toPath(), BasicFileAttributes.class).lastAccessTime().toMillis();
        } catch (IOException e) {
            return 0L;
        }
    }
}
