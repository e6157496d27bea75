/*
 * Immutable name and version of a library, built through create.
 */
package app.components;

/** A library's name and version, as components describe themselves. */
public final class ComponentDescriptor {
    private final String name;
    private final String version;

    private ComponentDescriptor(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * There is no equals override, so two descriptors with the same name and version are still
     * different objects.
     */
    public static ComponentDescriptor create(String name, String version) {
        return new ComponentDescriptor(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
