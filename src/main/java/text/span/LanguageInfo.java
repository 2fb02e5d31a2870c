/*
 * Immutable holder for a language string, exposed both as a public final field and through a
 * getter.
 */
package text.span;

public class LanguageInfo {
    public final String language;

    public LanguageInfo(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
