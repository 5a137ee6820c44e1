// Stand-in name for Coil's Size as the shortcut icons name it: app.image.size.Size.
package sizing;

public final class ResizeSpec extends app.image.size.Size {
    public ResizeSpec(app.image.size.Dimension width, app.image.size.Dimension height) {
        super(width, height);
    }
}
