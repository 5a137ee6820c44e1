package app.codec;

/**
 * A stored object that a reference variant (app.serial.ReferenceVariant) points at once it is
 * resolved.
 */
public abstract class DataObject {
}
