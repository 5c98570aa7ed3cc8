// Replacement for Luban (top.zibin.luban), whose served version has another listener shape:
// the compression callbacks, called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
