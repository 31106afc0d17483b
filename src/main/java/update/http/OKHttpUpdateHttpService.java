/*
 * Implements XUpdate's HTTP interface on the client from OkHttpUtils. asyncGet fetches the update
 * check as a string, and download streams a file to disk while reporting progress. Both queue the
 * call and turn any non-2xx status into an IOException, which is passed to the error callback just
 * like network failures.
 */
package update.http;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate network layer on the shared OkHttp client. Callbacks arrive on OkHttp's threads.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private static OkHttpClient client() {
        return OkHttpUtils.getInstance().getOkHttpClient();
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // Each param is added as a query parameter, turned to text with String.valueOf, so a null
        // value is sent as "null".
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        client().newCall(new Request.Builder().url(builder.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including when the exception
                // for a bad status is thrown.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    callBack.onSuccess(body.string());
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final DownloadCallback callback) {
        // onStart is reported on the caller's thread, before the request is queued.
        callback.onStart();
        client().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    File dir = new File(path);
                    // Creates the target folder when it is missing. The result is not checked, so
                    // a failure only shows when the file is opened.
                    dir.mkdirs();
                    File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length, and progress is then
                    // reported as 0.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Progress is a fraction from 0 to 1, reported after each chunk of at
                            // most 8192 bytes. For example, 4096 of 8192 bytes gives 0.5.
                            callback.onProgress(total > 0 ? done / (float) total : 0f, total);
                        }
                    }
                    // Runs only after the inner try has closed the file, so the file is fully
                    // written when onSuccess receives it.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
