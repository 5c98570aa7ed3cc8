/*
 * Replacement for the RxHttp library (not served by any registry): the file part of a form
 * request, written from the framework's ServiceMethod that uses it.
 */
package rxhttp.wrapper.entity;

import java.io.File;

public class UpFile {

    private final String key;
    private final File file;

    public UpFile(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public UpFile(String key, String path) {
        this(key, new File(path));
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }
}
