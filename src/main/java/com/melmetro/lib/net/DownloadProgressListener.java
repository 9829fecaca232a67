package com.melmetro.lib.net;

/**
 * 类描述：下载进度回调
 */
public interface DownloadProgressListener {

    /**
     * May be called on a worker thread.
     *
     * @param bytesRead     已读取的字节数
     * @param contentLength 总长度，未知时为 -1
     * @param done          最后一次回调时为 true
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
