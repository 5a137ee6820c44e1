// Stand-in for a QR code library's module description (package qr): its kind and place.
package qr;

public final class CellInfo {
    public final CellType type;
    public final CellPosition position;

    public CellInfo(CellType type, CellPosition position) {
        this.type = type;
        this.position = position;
    }
}
