/*
 * Declares an empty final class that has no members.
 */
package api.call;

public final class CallConstants {}
