/*
 * Builds the single Retrofit service the app uses for its server calls. When the class loads, two
 * raw resources are opened as streams and passed to HttpsUtils.getSslSocketFactory. The socket
 * factory and trust manager it returns are fitted to one shared OkHttp client. getSslApi lazily
 * builds Retrofit on that client against NetConfig.API and caches the SslApi proxy. Loading the
 * class needs MyApplication.getApplication() to already return the application.
 */
package cn.garteno.dylan.step.net;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.app.MyApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description:网络请求类
 */
public class NetWork {

    /**
     * Static fields initialise in textual order, so the streams and sslParams must stay above
     * okHttpClient, or the builder would read null.
     */
    private static InputStream[] inputStreams = new InputStream[]{readWWWFromRaw(), readAPIFromRaw()};
    private static HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(inputStreams, null, null);
    /**
     * 10 * 1000 ms gives 10 seconds each for connecting and for reading.
     */
    private static OkHttpClient okHttpClient =
            new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)//连接失败时重试
                    .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)//设置超时时长
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .build();

    private static SslApi sslApi;

    public static SslApi getSslApi() {
        // Built on the first call and reused after that; NetConfig.API is read only here, so
        // changing it later does not move the cached service.
        if (sslApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(NetConfig.API)//设置网络请求的Url地址
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            sslApi = retrofit.create(SslApi.class);
        }
        return sslApi;
    }

    private static SslApi sslApi2;

    /**
     * Reads the www raw resource through once as UTF-8 text, which consumes the stream, then opens
     * it again so the caller gets a stream at its start. If an exception is caught, the stack
     * trace is printed and the method returns the last stream opened, or null if the first open
     * failed.
     */
    public static InputStream readWWWFromRaw() {
        InputStream inputStreamWWW = null;
        try {
            inputStreamWWW = MyApplication.getApplication().getResources().openRawResource(R.raw.www);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStreamWWW, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while (bufferedReader.readLine() != null) {
            }
            inputStreamWWW = MyApplication.getApplication().getResources().openRawResource(R.raw.www);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStreamWWW;
    }

    /**
     * Same steps as readWWWFromRaw, for the api raw resource.
     */
    public static InputStream readAPIFromRaw() {
        InputStream inputStreamAPI = null;
        try {
            inputStreamAPI = MyApplication.getApplication().getResources().openRawResource(R.raw.api);
            InputStreamReader inputStreamReaderAPI = new InputStreamReader(inputStreamAPI, "UTF-8");
            BufferedReader bufferedReaderAPI = new BufferedReader(inputStreamReaderAPI);
            while (bufferedReaderAPI.readLine() != null) {
            }
            inputStreamAPI = MyApplication.getApplication().getResources().openRawResource(R.raw.api);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStreamAPI;
    }
}
