/*
 * Small stand-in for FileCallBack of the okhttputils library (com.zhy:okhttputils), which no
 * registry serves. Written from what this app's callers use (login/ActivityUpdate.java), not from
 * the library's code.
 */
package com.zhy.http.okhttp.callback;

import java.io.File;

import okhttp3.Call;

/**
 * Receives a file download started by OkHttpUtils. The body is saved as
 * new File(destFileDir, destFileName). All three methods are called on the main thread.
 */
public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    /**
     * Download progress.
     *
     * @param progress fraction done, 0 to 1
     * @param total    body length in bytes
     * @param id       the request id (0 unless set)
     */
    public abstract void inProgress(float progress, long total, int id);

    /** The request failed, the server answered with a non-2xx code, or the file could not be written. */
    public abstract void onError(Call call, Exception e, int id);

    /** The whole body has been written to the returned file. */
    public abstract void onResponse(File response, int id);
}
