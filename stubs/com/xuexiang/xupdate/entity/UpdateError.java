// Stand-in for XUpdate's error value (no registry serves it): a code and a message.
package com.xuexiang.xupdate.entity;

public class UpdateError {
    private final int code;
    private final String message;

    public UpdateError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + message + "}";
    }
}
