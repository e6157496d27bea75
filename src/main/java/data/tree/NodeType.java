/*
 * Ranks leaf kinds in declaration order: placeholders before numbers, and numbers before strings.
 */
package data.tree;

/** The kinds of leaf values, in their sort order. */
public enum NodeType {
    DeferredValue,
    Number,
    String
}
