/*
 * Empty listener type; initCast assigns a new instance to the cast session's j field.
 */
package app.playback;

public final class CastSessionListener {
}
