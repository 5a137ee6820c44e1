package net;

/**
 * A run of zero groups in an IPv6 address: where it starts (-1 before one is found) and how many
 * groups it holds.
 */
public final class ZeroRun {
    public int start = -1;
    public int length;
}
