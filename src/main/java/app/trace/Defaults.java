/*
 * Singleton with two static fields pointing at the same instance.
 */
package app.trace;

public final class Defaults {
    public static final Defaults instance = new Defaults();
    public static final Defaults INSTANCE = instance;
}
