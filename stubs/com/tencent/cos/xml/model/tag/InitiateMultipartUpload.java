// Stand-in for the Tencent COS multipart-start answer (no registry serves it).
package com.tencent.cos.xml.model.tag;

public class InitiateMultipartUpload {
    public String uploadId;
}
