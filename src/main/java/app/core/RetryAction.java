package app.core;

/**
 * Rebuilds the provider settings menu's provider list; ShowValueRunnable passes it to the value
 * dialog alongside SaveValueCallback.
 */
public final class RetryAction implements ua.a_2 {
   public final ProviderSettingsMenu controller;

   public RetryAction(ProviderSettingsMenu controller) {
      this.controller = controller;
   }

   @Override
   public final Object b() {
      this.controller.buildProviderList();
      return kotlin.Unit.INSTANCE;
   }
}
