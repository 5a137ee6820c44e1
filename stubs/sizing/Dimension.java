// Stand-in name for Coil's Dimension as the shortcut icons name it: app.image.size.Dimension
// (its Pixels comes with it).
package sizing;

public abstract class Dimension extends app.image.size.Dimension {
}
