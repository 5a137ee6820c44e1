// Stand-in for a QR code library's module (package qr): one square of the code grid, dark or
// light, at its row and column of a grid of moduleSize squares a side.
package qr;

public final class Cell {
    public boolean dark;
    public final int row;
    public final int col;
    public final int moduleSize;
    public final CellInfo info;

    public Cell(boolean dark, int row, int col, int moduleSize, CellInfo info) {
        this.dark = dark;
        this.row = row;
        this.col = col;
        this.moduleSize = moduleSize;
        this.info = info;
    }
}
