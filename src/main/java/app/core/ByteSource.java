/*
 * Random-access byte source: callers ask for its total size, open a stream over any offset and
 * length range, and close the source when done.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSource implements Closeable {
	public abstract long getSize();
	public abstract InputStream openStream(long startOffset, long length) 
			throws IOException;
}
