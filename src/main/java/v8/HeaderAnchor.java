/*
 * Picks whether placeFloating puts a new floating toolbox against the container's top or its
 * bottom.
 */
package v8;

/**
 * The container edge a floating toolbox starts at; the order matches the anchor attribute's
 * values.
 */
public enum HeaderAnchor {
    Top,
    Bottom
}
