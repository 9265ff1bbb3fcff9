/*
 * An output stream that stores nothing and only counts the bytes written, which lets
 * ProtobufDataEncoder measure a nested message's size. The ranged write rejects bad offsets the
 * way OutputStream does before adding len.
 */
package protobuf;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public final void write(int b) {
        this.count++;
    }

    public final void write(byte[] b) {
        this.count += b.length;
    }

    public final void write(byte[] b, int off, int len) {
        if ((off < 0) || (off > b.length) || (len < 0) ||
                ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        }

        this.count += len;
    }
}
