// Stand-in for the QianQi integration SDK (no registry serves it): evaluation (rating) answer.
package com.qianqi.integrate.callback;

public interface OpenEvaluationSystemCallback {
    void openEvaluationSystemBack(int errorCode, String errorMsg);
}
