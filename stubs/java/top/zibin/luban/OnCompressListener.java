// Replacement: Luban compression callback (top.zibin.luban).
package top.zibin.luban;

import java.io.File;

/**
 * 类描述：压缩回调
 * onStart on the calling thread; onSuccess / onError on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
