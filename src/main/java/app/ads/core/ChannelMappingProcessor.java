/*
 * Remaps the channels of interleaved 16-bit PCM audio. configure checks the pending output map
 * against the input format. It reports a new format only when the map changes the channel count or
 * the channel order. flush makes the pending map the one that mixBuffer uses, and reset clears
 * both maps.
 */
package app.ads.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMappingProcessor extends AudioBufferProcessor {
   /**
    * Read by mixBuffer and copied from outputMap only in flush, so a new outputMap takes effect at
    * the next flush.
    */
   public int[] activeMap;
   public int[] outputMap;

   @Override
   public final AudioFormatInfo configure(AudioFormatInfo format) throws FormatNotHandledException {
      int[] map = this.outputMap;
      if(map == null) {
         return AudioFormatInfo.UNSET;
      } else if(format.encoding != 2) {
         throw new FormatNotHandledException(format);
      } else {
         boolean changed;
         // Changed when the count differs or when any entry differs from its own index: map {1,0}
         // on stereo input swaps the channels and yields a new format, while {0,1} yields UNSET.
         if(format.channelCount != map.length) {
            changed = true;
         } else {
            changed = false;
         }

         for(int channel = 0; channel < map.length; ++channel) {
            int source = map[channel];
            // A source index past the input's channels could not be read from a frame, so the
            // format is refused.
            if(source >= format.channelCount) {
               throw new FormatNotHandledException(format);
            }

            changed |= source != channel;
         }

         return changed ? new AudioFormatInfo(format.sampleRate, map.length, 2) : AudioFormatInfo.UNSET;
      }
   }

   @Override
   public final void flush() {
      this.activeMap = this.outputMap;
   }

   @Override
   public final void mixBuffer(ByteBuffer input) {
      int[] map = this.activeMap;
      map.getClass();
      int position = input.position();
      int limit = input.limit();
      // Output size is the frame count times the output frame size: 400 input bytes with 4-byte
      // frames and a one-entry map (2-byte frames) gives 100 frames and 200 bytes.
      ByteBuffer output = this.allocateOutput((limit - position) / this.inputFormat.frameSize * this.outputFormat.frameSize);

      while(position < limit) {
         int count = map.length;

         for(int index = 0; index < count; ++index) {
            int source = map[index];
            // Each sample is two bytes wide.
            output.putShort(input.getShort(source + source + position));
         }

         // Advances a whole input frame, whatever number of channels the map selected.
         position += this.inputFormat.frameSize;
      }

      ((Buffer)input).position(limit);
      ((Buffer)output).flip();
   }

   @Override
   public final void reset() {
      this.activeMap = null;
      this.outputMap = null;
   }
}
