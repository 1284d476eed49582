/*
 * An immutable pair of code and message; code 0 is what AdRequest uses for an exception on the
 * device.
 */
package com.dordetro.sdk;

/**
 * One error, from the server's errors document or from the device.
 */
public class Errors {
    private int code;
    private String message;

    public Errors(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
