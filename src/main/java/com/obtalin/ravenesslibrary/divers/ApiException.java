/*
 * Exception that carries a numeric code alongside its message.
 */
package com.obtalin.ravenesslibrary.divers;

public class ApiException extends Exception {
    public int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }
}
