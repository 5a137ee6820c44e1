/*
 * Callback that returns the key from a VodNode's info, and throws ClassCastException for any other
 * input.
 */
package app.tasks;

import app.folder.VodNode;

import app.functions.Callback;

public final class KeyExtractor implements Callback {
   public static final KeyExtractor INSTANCE = new KeyExtractor();

   @Override
   public final Object invoke(final Object src) {
      return ((VodNode) src).info.key;
   }
}
