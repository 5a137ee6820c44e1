// Stand-in name for Coil's fixed SizeResolver as the shortcut icons name it: app.image.size.SizeResolver.
package sizing;

public final class ResizeProcessor extends app.image.size.SizeResolver {
    public ResizeProcessor(app.image.size.Size size) {
        super(size);
    }
}
