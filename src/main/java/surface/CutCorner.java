package surface;

import outline.CornerShape;

/** A corner cut off in a straight line. */
public class CutCorner extends CornerShape {
    @Override
    public boolean isRounded() {
        return false;
    }
}
