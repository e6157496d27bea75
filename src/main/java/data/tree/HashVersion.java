/*
 * Passed down unchanged to each child's and priority's getHashRepresentation.
 */
package data.tree;

/** The form of a node's hash representation. */
public enum HashVersion {
    V1,
    V2
}
