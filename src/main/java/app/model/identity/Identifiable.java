package app.model.identity;

import auth.AuthResult;

/**
 * Type whose identifier is delivered wrapped in an AuthResult.
 */
public interface Identifiable {
    AuthResult<String> getId();
}
