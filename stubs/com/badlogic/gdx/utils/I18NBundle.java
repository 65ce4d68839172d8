// Stand-in for libGDX's I18NBundle: createBundle(base) reads <base>.properties as UTF-8;
// get(key) gets a string, throwing MissingResourceException when the key is absent.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.MissingResourceException;
import java.util.Properties;

public class I18NBundle {
    private final Properties properties = new Properties();

    public static I18NBundle createBundle(FileHandle baseFileHandle) {
        // Only <base>.properties is read; libGDX picks the default locale's variant, such as
        // base_fr.properties, and falls back through its parents.
        FileHandle file = baseFileHandle.sibling(baseFileHandle.name() + ".properties");
        I18NBundle bundle = new I18NBundle();
        Reader reader = new InputStreamReader(file.read(), StandardCharsets.UTF_8);
        try {
            bundle.properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read bundle " + file, e);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        return bundle;
    }

    public String get(String key) {
        String value = properties.getProperty(key);
        if (value == null) {
            throw new MissingResourceException("Can't find bundle key " + key, "I18NBundle", key);
        }
        return value;
    }
}
