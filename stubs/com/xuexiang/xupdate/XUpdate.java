// Stand-in for the XUpdate library (no registry serves it): global settings plus a check-prompt-download builder.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Map<String, Object> params = new LinkedHashMap<>();
    public OnUpdateFailureListener failureListener;
    public IUpdateHttpService httpService;
    private Application context;

    public static XUpdate get() {
        return INSTANCE;
    }

    /** The application kept by init(). */
    public static Context getContext() {
        return INSTANCE.context;
    }

    /**
     * Ignored in this stub, so update checks run on any network; in XUpdate this flag limits them
     * to Wi-Fi.
     */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    /**
     * Ignored in this stub, so update() always calls asyncGet, whereas XUpdate chooses between
     * asyncGet and asyncPost by this flag.
     */
    public XUpdate isGet(boolean isGet) {
        return this;
    }

    /**
     * Ignored in this stub, so a found update still goes to the prompter; in XUpdate auto mode
     * skips the prompt and installs directly.
     */
    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /**
     * Ignored in this stub, so install always opens the system install screen, while XUpdate tries
     * a silent install when this is on.
     */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    static void fail(UpdateError error) {
        Log.w("XUpdate", "update failed: " + error);
        if (INSTANCE.failureListener != null) {
            INSTANCE.failureListener.onFailure(error);
        }
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /** Asks the update server; a newer versionCode goes to the prompter, anything else to the failure listener. */
        public void update() {
            INSTANCE.httpService.asyncGet(updateUrl, new LinkedHashMap<>(INSTANCE.params), new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    UpdateEntity entity;
                    try {
                        entity = parse(result);
                    } catch (JSONException e) {
                        fail(new UpdateError(2006, "bad update json: " + e.getMessage()));
                        return;
                    }
                    if (entity.getVersionCode() <= UpdateUtils.getVersionCode(context)) {
                        fail(new UpdateError(2004, "no new version"));
                        return;
                    }
                    MAIN.post(() -> prompter.showPrompt(entity, new Proxy(), new PromptEntity()));
                }

                @Override
                public void onError(Throwable throwable) {
                    fail(new UpdateError(2000, "update check failed: " + throwable));
                }
            });
        }

        private static UpdateEntity parse(String json) throws JSONException {
            JSONObject o = new JSONObject(json);
            UpdateEntity entity = new UpdateEntity()
                    .setVersionCode(o.getInt("versionCode"))
                    .setVersionName(o.optString("versionName"))
                    .setUpdateContent(o.optString("updateContent"))
                    .setDownloadUrl(o.optString("downloadUrl"))
                    .setForce(o.optBoolean("force"));
            return entity.setDownLoadEntity(new DownloadEntity());
        }

        /** Downloads through the app's http service; listener calls run on the main looper. */
        private class Proxy implements IUpdateProxy {
            @Override
            public void startDownload(UpdateEntity entity, OnFileDownloadListener listener) {
                File apk = UpdateUtils.getApkFileByUpdateEntity(entity);
                INSTANCE.httpService.download(entity.getDownloadUrl(), apk.getParent(), apk.getName(), new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        MAIN.post(listener::onStart);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        MAIN.post(() -> listener.onProgress(progress, total));
                    }

                    @Override
                    public void onSuccess(File file) {
                        MAIN.post(() -> {
                            if (listener.onCompleted(file)) {
                                _XUpdate.startInstallApk(context, file, entity.getDownLoadEntity());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        MAIN.post(() -> listener.onError(throwable));
                    }
                });
            }
        }
    }
}
