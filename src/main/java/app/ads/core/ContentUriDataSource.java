/*
 * Streams bytes behind a URI obtained through the ContentResolver. open resolves an
 * AssetFileDescriptor, wraps its file descriptor in a FileInputStream, skips to the requested
 * position and works out how many bytes remain. read drains that stream and counts remainingBytes
 * down, and close releases the stream and the descriptor and reports the end of the transfer. read
 * and close rely on the fields that open sets, so calls must run open, then reads, then close.
 */
package app.ads.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriDataSource extends TransferDataSource {
   public final ContentResolver resolver;
   public AssetFileDescriptor assetDescriptor;
   public FileInputStream stream;
   /**
    * A value of -1 means the length is unknown and reads are unbounded; 0 means the end is reached
    * and read returns -1.
    */
   public long remainingBytes;
   public Uri uri;
   /**
    * Set only once open fully succeeds, so close reports the end of the transfer only for a
    * transfer that actually started.
    */
   public boolean opened;

   public ContentUriDataSource(final Context context) {
      super(false);
      this.resolver = context.getContentResolver();
   }

   @Override
   public final int read(final byte[] buffer, final int offset, final int length) throws DataReadException {
      if(length == 0) {
         return 0;
      } else {
         long remaining = this.remainingBytes;
         if(remaining == 0L) {
            return -1;
         } else {
            int bytesRead;
            try {
               // Bounds the read by what is left: with 10 bytes remaining and a 4096-byte request,
               // at most 10 bytes are read.
               int toRead = remaining != -1L ? (int)Math.min(remaining, (long)length) : length;
               FileInputStream stream = this.stream;
               int sdkLevel = PlatformUtil.SDK_LEVEL;
               bytesRead = stream.read(buffer, offset, toRead);
            } catch (IOException e) {
               throw new DataReadException(e, 2000);
            }

            if(bytesRead == -1) {
               return -1;
            } else {
               long current = this.remainingBytes;
               // An unknown length stays -1, so end of data is then signalled only by the stream
               // returning -1.
               if(current != -1L) {
                  this.remainingBytes = current - (long)bytesRead;
               }

               this.reportBytesRead(bytesRead);
               return bytesRead;
            }
         }
      }
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final void close() throws DataReadException {
      this.uri = null;
      try {
         FileInputStream stream = this.stream;
         if(stream != null) {
            stream.close();
         }
      } catch (IOException e) {
         throw new DataReadException(e, 2000);
      } finally {
         // The nested finally blocks still close the descriptor, clear the fields and report the
         // end when closing the stream throws.
         this.stream = null;
         try {
            AssetFileDescriptor descriptor = this.assetDescriptor;
            if(descriptor != null) {
               descriptor.close();
            }
         } catch (IOException e) {
            throw new DataReadException(e, 2000);
         } finally {
            this.assetDescriptor = null;
            if(this.opened) {
               this.opened = false;
               this.notifyTransferEnded();
            }
         }
      }
   }

   @Override
   public final long open(final DataRequest request) {
      try {
         // Generic I/O failures use code 2000; a FileNotFoundException is mapped to 2005 in the
         // catch below.
         int errorCode = 2000;
         long available;
         try {
            Uri uri = request.uri;
            this.uri = uri;
            this.notifyTransferInitializing(request);
            AssetFileDescriptor descriptor;
            if("content".equals(request.uri.getScheme())) {
               Bundle options = new Bundle();
               // For content URIs, the typed open asks the provider for the media in its original
               // format through this extra.
               options.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
               descriptor = this.resolver.openTypedAssetFileDescriptor(uri, "*/*", options);
            } else {
               descriptor = this.resolver.openAssetFileDescriptor(uri, "r");
            }

            this.assetDescriptor = descriptor;
            if(descriptor == null) {
               IOException cause = new IOException("Could not open file descriptor for: " + uri);
               errorCode = 2000;
               throw new DataReadException(cause, 2000);
            }

            long length = descriptor.getLength();
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            FileInputStream stream = new FileInputStream(fileDescriptor);
            this.stream = stream;
            // A start position past a known length is an out-of-range request, code 2008.
            if(length != -1L && request.position > length) {
               throw new DataReadException((IOException)null, 2008);
            }

            long startOffset = descriptor.getStartOffset();
            // The asset may begin at startOffset inside the underlying file, so the skip includes
            // it and then removes it: offset 100 and position 50 skip 150, giving 50, which
            // matches.
            long skipped = stream.skip(request.position + startOffset) - startOffset;
            if(skipped != request.position) {
               throw new DataReadException((IOException)null, 2008);
            }

            // With no length from the descriptor, the channel size is used instead, and a size of
            // 0 is treated as unknown (-1).
            if(length == -1L) {
               FileChannel channel = stream.getChannel();
               long size = channel.size();
               if(size == 0L) {
                  this.remainingBytes = -1L;
                  available = -1L;
               } else {
                  // Remaining equals size minus the channel's position after the skip: a size of
                  // 1000 and position 300 leave 700.
                  available = size - channel.position();
                  this.remainingBytes = available;
                  if(available < 0L) {
                     throw new DataReadException((IOException)null, 2008);
                  }
               }
            } else {
               // A known length minus the skipped bytes: length 500 and 50 skipped leave 450; a
               // negative result is out of range.
               available = length - skipped;
               this.remainingBytes = available;
               if(available < 0L) {
                  throw new DataReadException((IOException)null, 2008);
               }
            }
         } catch (DataReadException e) {
            throw e;
         } catch (IOException e) {
            int code = e instanceof FileNotFoundException ? 2005 : errorCode;
            throw new DataReadException(e, code);
         }

         long requestedLength = request.length;
         if(requestedLength != -1L) {
            // A requested length caps what remains: 450 available and 100 requested gives 100; if
            // availability is unknown, the requested length is used.
            this.remainingBytes = available != -1L ? Math.min(available, requestedLength) : requestedLength;
         }

         this.opened = true;
         this.notifyTransferStarted(request);
         // Returns the requested length when one was given, otherwise remainingBytes, which may be
         // -1 for unknown.
         long length = request.length;
         if(length != -1L) {
            return length;
         }

         return this.remainingBytes;
      } catch (Throwable thrown) {
         // Lets checked exceptions escape open, whose signature declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
