// Stand-in for a QR code library's module kind (package qr).
package qr;

public enum CellType {
    POSITION_PROBE,
    POSITION_ADJUST,
    TIMING_PATTERN,
    DEFAULT,
    MARGIN
}
