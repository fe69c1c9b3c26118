/*
 * Small stand-in for OkHttpUtils of the okhttputils library (com.zhy:okhttputils), which no
 * registry serves. Written from what this app's callers use (login/ActivityUpdate.java:
 * OkHttpUtils.get().url(url).build().execute(FileCallBack)), not from the library's code.
 * The download itself is done by OkHttp 3.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Entry point of the GET download chain. Requests run on OkHttp's dispatcher threads; results
 * are posted to the main thread.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Collects the request parameters. */
    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url);
        }
    }

    /** One built request, started by execute. */
    public static class RequestCall {
        private final String url;
        /**
         * Every callback here receives id 0 because nothing can set it. The okhttputils library
         * lets a request builder set the id with id(int).
         */
        private final int id = 0;

        RequestCall(String url) {
            this.url = url;
        }

        public void execute(final FileCallBack callback) {
            final OkHttpUtils utils = getInstance();
            final Request request;
            try {
                request = new Request.Builder().url(url).get().build();
            } catch (final RuntimeException e) {
                // Null or malformed url.
                utils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, id);
                    }
                });
                return;
            }
            utils.okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    utils.postError(callback, call, e, id);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code is " + response.code());
                        }
                        final File file = utils.saveFile(response, callback, id);
                        utils.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(file, id);
                            }
                        });
                    } catch (Exception e) {
                        utils.postError(callback, call, e, id);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private void postError(final FileCallBack callback, final Call call, final Exception e, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    /** Streams the body to the callback's file, posting progress each time the percentage changes. */
    private File saveFile(Response response, final FileCallBack callback, final int id) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        File dir = new File(callback.getDestFileDir());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, callback.getDestFileName());
        final long total = body.contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        int lastPercent = -1;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    int percent = (int) (sum * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = sum * 1.0f / total;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, id);
                            }
                        });
                    }
                }
            }
            out.flush();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
