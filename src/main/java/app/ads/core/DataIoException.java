/*
 * I/O exception that carries an integer code along with its cause.
 */
package app.ads.core;

import java.io.IOException;

public final class DataIoException extends CodedIoException {
   public DataIoException(int code, IOException cause) {
      super(code, cause);
   }
}
