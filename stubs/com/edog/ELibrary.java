// Stand-in for the packer's runtime (com.edog.ELibrary): the app's static blocks hand it opaque
// tokens; this stand-in takes them and does nothing with them.
package com.edog;

public class ELibrary {
    private static final ELibrary LIBRARY = new ELibrary();

    public static ELibrary getLibrary() {
        return LIBRARY;
    }

    public void i1(String token) {
    }
}
