/*
 * Declares string localization and translation, where encode simply delegates to translate.
 */
package app.ads;

public interface Localizer {
    String localize(String str);

    String translate(String str);

    default String encode(String str) {
        return translate(str);
    }
}
