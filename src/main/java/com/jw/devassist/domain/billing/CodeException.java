/*
 * Checked exception that carries an ErrorCode in its public cause field.
 */
package com.jw.devassist.domain.billing;

import app.billing.ErrorCode;

public class CodeException extends Exception {

    public final ErrorCode cause;

    public CodeException(ErrorCode cause) {
        this.cause = cause;
    }
}
