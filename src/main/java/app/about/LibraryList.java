package app.about;

import java.io.Serializable;
import java.util.List;

/**
 * The third-party libraries the app ships, each with the raw resource holding its license text.
 */
public interface LibraryList {

    List<Library> getLibraries();

    /** Serializable so a notice screen can carry it in its arguments. */
    class Library implements Serializable {
        /**
         * Public final fields: an entry is fixed once built and is read directly, with no getters.
         */
        public final String name;
        public final String copyright;
        public final String license;
        /** Raw resource with the license text. */
        public final int text;

        public Library(String name, String copyright, String license, int text) {
            this.name = name;
            this.copyright = copyright;
            this.license = license;
            this.text = text;
        }
    }
}
