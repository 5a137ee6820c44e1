package app.tasks;

import app.folder.VodNode;

import kotlin.jvm.functions.Function1;

/**
 * Keys VOD nodes by their info id.
 */
public final class KeyExtractor implements Function1 {
   public static final KeyExtractor INSTANCE = new KeyExtractor();

   @Override
   public final Object invoke(final Object src) {
      return ((VodNode) src).info.id;
   }
}
