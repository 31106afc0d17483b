// Stand-in for the Tencent COS client (no registry serves it): a bucket is the local folder <filesDir>/cos/<bucket>/.
package com.tencent.cos.xml;

import android.content.Context;

import java.io.File;

public class CosXmlService {
    private final Context context;

    public CosXmlService(Context context) {
        this.context = context;
    }

    public File getBucketDir(String bucket) {
        return new File(new File(context.getFilesDir(), "cos"), bucket);
    }
}
