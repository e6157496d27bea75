/*
 * Tells user writes apart from server changes; isUser is true only for USER.
 */
package database.operation;

/** Where an operation comes from: the user's own write, or the server. */
public enum OperationSource {
    USER,
    SERVER;

    public boolean isUser() {
        return this == USER;
    }
}
