package com.obbetia.ai.ourex.nlu.message.request.system;

/** Thrown by a directive handler that cannot handle the directive it was given. */
public class HandleDirectiveException extends Exception {

    public HandleDirectiveException(String message) {
        super(message);
    }

    public HandleDirectiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
