package com.renlara.xiaomi.push.request;

import com.qianqi.integrate.QianqiSDK;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.xiaomi.push.bean.PushRegisterBean;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * POSTs the push token with the bean's fields as JSON to the config's pushTokenUrl. The callback
 * runs on an okhttp worker thread, never on the main thread.
 */
public class RegisterTokenRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String token;
    private final PushRegisterBean bean;

    public RegisterTokenRequest(String token, PushRegisterBean bean) {
        this.token = token;
        this.bean = bean;
    }

    public void enqueue(final RequestCallBack<String> callBack) {
        String body;
        try {
            body = bean.toJson().put("token", token).toString();
        } catch (JSONException e) {
            callBack.onFailure(-1, e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(QianqiSDK.getConfigData().getValue("pushTokenUrl"))
                .post(RequestBody.create(JSON, body))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    // A 2xx answer hands its body on; any other HTTP code is a failure with that code.
                    if (response.isSuccessful()) {
                        callBack.onSuccess(responseBody.string());
                    } else {
                        callBack.onFailure(response.code(), response.message());
                    }
                }
            }
        });
    }
}
