/*
 * Immutable value naming a library and its version, kept in a and b_4; equality, hash code and
 * text all use both fields.
 */
package com.google.firebase.platforminfo;

public final class AutoValue_LibraryVersion extends LibraryVersion {
    public final String a;
    public final String b_4;

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        // The same reference returns true before any field is read.
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            // Any other LibraryVersion is compared field by field with String.equals, so
            // ("quiz","1.0") equals a new ("quiz","1.0") but not ("quiz","1.1").
            return !a.equals(((AutoValue_LibraryVersion) other).a) || !b_4.equals(((AutoValue_LibraryVersion) other).b_4) ? false : result;
        }
        return false;
    }

    /**
     * Both fields are rejected when null, so equals, hashCode and toString never meet a null
     * field.
     */
    public AutoValue_LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        a = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.b_4 = version;
    }

    @Override
    public int hashCode() {
        // 0xf4243 is 1000003, so this is (h(a) ^ 1000003) * 1000003 ^ h(b_4), and it matches
        // equals on both fields.
        return (a.hashCode() ^ 0xf4243) * 1000003 ^ b_4.hashCode();
    }

    @Override
    public String toString() {
        // ("quiz","1.0") prints as LibraryVersion{libraryName=quiz, version=1.0}.
        return "LibraryVersion{libraryName=" + a + ", version=" + b_4 + "}";
    }
}
