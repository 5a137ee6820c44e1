/*
 * Asks EpgRepository for a channel's programs, passing the stored refresh flag and the value 44,
 * and returns as a Boolean whether the resulting list is empty.
 */
package app.channels;

import kotlin.jvm.functions.Function0;
import app.model2.Channel;

public final class IsEmptyCallback implements Function0 {
   public final EpgRepository owner;
   public final Channel channel;
   public final boolean refresh;

   public IsEmptyCallback(EpgRepository owner, Channel channel, boolean refresh) {
      this.owner = owner;
      this.channel = channel;
      this.refresh = refresh;
   }

   @Override
   public final Object invoke() {
      boolean refresh = this.refresh;
      return EpgRepository.getProgramsForChannel(owner, channel, refresh, 44).isEmpty();
   }
}
