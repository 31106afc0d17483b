// Stand-in for the Tencent COS transfer states (no registry serves it).
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
