// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.exceptions;

/** Failure of an SDK call, with an error code. */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(String message) {
        this(1, message);
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
