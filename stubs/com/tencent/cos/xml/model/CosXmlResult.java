// Stand-in for a Tencent COS result (no registry serves it): where the object was stored.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
