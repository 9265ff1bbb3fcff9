/*
 * Views a fixed window of another byte source. Offsets are taken relative to the window and
 * clamped to both the window and the underlying source's size.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

import source.ByteBufferSource;

public final class ByteSourceSlice extends ByteSource {
	public final ByteSource source;
	public final long start;
	public final long end;

	public ByteSourceSlice(ByteBufferSource source, long startOffset, 
			long length) {
		this.source = source;
		this.start = clampOffset(startOffset);
		this.end = clampOffset(start + length);
	}

	@Override public final long getSize() { return end - start; }

	@Override public final InputStream openStream(long startOffset, long length) 
			throws IOException {
		// Offsets are shifted by start, clamped, then capped at end. With a 100-byte source, start
		// 10 and end 60, openStream(20, 100) reads 30 bytes from offset 30.
		long start = Math.min(clampOffset(this.start + startOffset), this.end);
		long end = Math.min(clampOffset(start + length), this.end);
		return source.openStream(start, end - start);
	}

	// Clamps an offset into the range [0, size of the underlying source]
	public final long clampOffset(long value) {
		return (value < 0) ? 0 : ((value > source.getSize()) ? 
			source.getSize() : value);
	}

	/**
	 * Closing the slice does nothing, so the underlying source stays open.
	 */
	@Override public final void close() { }
}
