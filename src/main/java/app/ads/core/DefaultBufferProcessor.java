/*
 * Message builder that starts from the default ConfigMessage instance in both constructors.
 */
package app.ads.core;

public final class DefaultBufferProcessor extends MessageBuilder implements MessageView {
   public DefaultBufferProcessor() {
      super(ConfigMessage.defaultInstance());
   }

   public DefaultBufferProcessor(int unused) {
      super(ConfigMessage.defaultInstance());
   }
}
