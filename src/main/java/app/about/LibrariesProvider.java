package app.about;

import com.jw.devassist.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LibrariesProvider implements LibraryList {
    /**
     * Collections.unmodifiableList makes any add, remove or set by a caller throw
     * UnsupportedOperationException, rather than alter the list all callers share. Several entries
     * point at the same raw license resource.
     */
    private final static List<Library> LIBRARIES = Collections.unmodifiableList(Arrays.asList(
            new Library("AndroidX Libraries", "© 2005 The Android Open Source Project", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("Android Support libraries", "© 2005 The Android Open Source Project", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("Material Components", "© 2005 The Android Open Source Project", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("Android robot", "© 2005 The Android Open Source Project", "Creative Commons 3.0", R.raw.license_creative_commons_3_0),
            new Library("Project Lombok", "© 2009 The Project Lombok Authors", "The MIT License", R.raw.license_mit),
            new Library("RxJava", "© 2016-present, RxJava Contributors", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("RxAndroid", "© 2015 The RxAndroid authors", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("RxJava2Debug", "© Sam Example", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("Butter Knife", "© 2013 Chris Placeholder", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("CircleImageView", "© 2014 Robin Sample", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("MaterialLoadingProgressBar", "© 2014 devsample", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("Material", "© 2015 Kim Example", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0),
            new Library("FlexboxLayout", "© 2017 Google", "Apache License, Version 2.0", R.raw.license_apache_license_version_2_0)
    ));

    @Override
    public List<Library> getLibraries() {
        // Returns the shared static instance on every call, not a new list.
        return LIBRARIES;
    }
}
