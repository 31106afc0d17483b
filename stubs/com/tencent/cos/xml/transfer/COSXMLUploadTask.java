// Stand-in for a Tencent COS upload (no registry serves it): copies the file into the bucket folder once the result listener is set.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class COSXMLUploadTask {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private final String uploadId;
    private InitMultipleUploadListener initListener;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private boolean started;

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath, String uploadId) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
        this.uploadId = uploadId;
    }

    public void setInitMultipleUploadListener(InitMultipleUploadListener listener) {
        initListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    /** Setting the result listener starts the upload on the main looper, after the caller's other setters. */
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (!started) {
            started = true;
            new Handler(Looper.getMainLooper()).post(this::run);
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    private void run() {
        setState(TransferState.IN_PROGRESS);
        if (initListener != null) {
            InitiateMultipartUpload init = new InitiateMultipartUpload();
            init.uploadId = uploadId != null ? uploadId : UUID.randomUUID().toString();
            initListener.onSuccess(init);
        }
        File src = new File(srcPath);
        File dst = new File(service.getBucketDir(request.bucket), request.cosPath);
        try {
            if (!src.isFile()) {
                throw new IOException("source file missing: " + srcPath);
            }
            dst.getParentFile().mkdirs();
            long total = src.length();
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null) {
                        progressListener.onProgress(done, total);
                    }
                }
            }
        } catch (IOException e) {
            setState(TransferState.FAILED);
            resultListener.onFail(request, new CosXmlClientException("upload failed: " + e.getMessage(), e), null);
            return;
        }
        setState(TransferState.COMPLETED);
        resultListener.onSuccess(request, new COSXMLUploadTaskResult());
    }

    private void setState(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
