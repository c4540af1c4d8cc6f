package com.mivirel.device.api;

/**
 * A refusal whose message is shown to the user.
 */
public class ApiException extends RuntimeException {

    /**
     * Unchecked, so it needs no throws clause. getMessage() holds the text for the user.
     */
    public ApiException(String message) {
        super(message);
    }
}
