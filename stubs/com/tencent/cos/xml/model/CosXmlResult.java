// Stand-in for a Tencent COS result (no registry serves it); the upload callback hands it on unread.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
