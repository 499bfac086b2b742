package app.data;

import java.io.File;

/**
 * Plain holder; nothing keeps date in step with file.
 */
public class ExportedFile {
    public String type;
    public File file;
    public String date;
}
