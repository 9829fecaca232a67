package com.melmetro.southernfarmers.ui.common.download;

import com.melmetro.lib.net.ApiService;
import com.melmetro.lib.net.DownloadProgressListener;
import com.melmetro.southernfarmers.api.HttpServerApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载
 * Streams the file to savePath on the io thread and emits the body only once the file is
 * complete, so the view can open it at once. Progress is reported from the io thread;
 * contentLength is -1 when the server does not send it.
 */
public class DownLoadModel implements DownloadContract.DownLoadModel {

    @Override
    public Observable<ResponseBody> download(String fileUrl, final String savePath, final DownloadProgressListener listener) {
        return ApiService.createApi(HttpServerApi.class)
                .download(fileUrl)
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody body) {
                        try {
                            writeFile(body, new File(savePath), listener);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        return body;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void writeFile(ResponseBody body, File file, DownloadProgressListener listener) throws IOException {
        long contentLength = body.contentLength();
        long bytesRead = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                bytesRead += read;
                listener.onProgress(bytesRead, contentLength, false);
            }
            out.flush();
        } finally {
            body.close();
        }
        listener.onProgress(bytesRead, contentLength, true);
    }
}
