package surface;

import outline.CornerShape;

/** A corner rounded off in an arc. */
public class RoundedCorner extends CornerShape {
    @Override
    public boolean isRounded() {
        return true;
    }
}
