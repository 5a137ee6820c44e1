package prefs;

/**
 * A setting whose value is read as text; the category menu lists the main-screen category slots
 * through it.
 */
public interface StringSetting {
    String value();
}
