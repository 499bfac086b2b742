package app.data;

import java.io.File;

/**
 * Plain holder; nothing keeps path in step with file.
 */
public class ExportedFile {
    public String name;
    public File file;
    public String path;
}
