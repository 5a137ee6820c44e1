package transforms;

import j3.Transformation;

/**
 * A change applied to a decoded image before it is shown.
 */
public interface ImageTransformation extends Transformation {
}
