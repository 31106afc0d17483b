// Stand-in for the Tencent COS progress callback (no registry serves it): bytes done and total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
