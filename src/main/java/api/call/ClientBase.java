/*
 * Declares a public class adding nothing to its superclass t7.e_2.
 */
package api.call;

public class ClientBase extends t7.e_2 {}
