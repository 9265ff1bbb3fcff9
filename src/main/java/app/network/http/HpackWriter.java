/*
 * Encodes header lists into HPACK header blocks on a byte sink while keeping its own copy of the
 * dynamic table in step with what it writes. writeHeaders first flushes a pending table-size
 * update, then matches each header against the static and dynamic tables and writes an indexed
 * field or a literal. Literals go through writeStringLiteral and writeInteger, and indexed
 * literals go through insertEntry, which evicts old entries to stay within maxDynamicTableSize.
 */
package app.network.http;

import java.util.ArrayList;
import java.util.Arrays;

import app.network.http.c_2;
import app.network.http.d0_2;
import app.network.http.f_2;
import w6.l0_2;

public final class HpackWriter {
    public int dynamicTableSize;
    public int entryCount;
    public int maxDynamicTableSize;
    /**
     * Entries fill dynamicTable from the end backward, so the newest sits at nextFreeIndex + 1 and
     * the oldest at the last index.
     */
    public int nextFreeIndex;
    public c_2[] dynamicTable;
    public boolean tableSizeChangePending;
    /**
     * Integer.MAX_VALUE means no smaller size is pending.
     */
    public int smallestTableSize;
    public final jb.f_2 sink;
    public final boolean useHuffman;

    public HpackWriter(jb.f_2 sink) {
        this.useHuffman = true;
        this.sink = sink;
        this.smallestTableSize = Integer.MAX_VALUE;
        this.maxDynamicTableSize = 4096;
        this.dynamicTable = new c_2[8];
        this.nextFreeIndex = dynamicTable.length - 1;
    }

    /**
     * Removes the oldest entries until bytesToEvict size units are freed, then shifts the
     * survivors up. Example: with entries at slots 5 to 7 of 8, evicting slot 7 copies slots 5 and
     * 6 to 6 and 7, nulls slot 5 and moves nextFreeIndex from 4 to 5.
     */
    public final void evictEntries(int bytesToEvict) {
        if (bytesToEvict > 0) {
            int deletedCount = 0;

            for (int j = dynamicTable.length - 1; j >= nextFreeIndex && bytesToEvict > 0; j--) {
                c_2 entry = dynamicTable[j];
                if (entry == null) {
                    l0_2.H();
                    throw null;
                } else {
                    deletedCount++;
                    bytesToEvict -= entry.a;
                    dynamicTableSize -= entry.a;
                    entryCount--;
                }
            }

            System.arraycopy(dynamicTable, nextFreeIndex + 1, dynamicTable, nextFreeIndex + 1 + deletedCount, entryCount);
            Arrays.fill(dynamicTable, nextFreeIndex + 1, nextFreeIndex + 1 + deletedCount, null);
            nextFreeIndex = nextFreeIndex + deletedCount;
        }
    }

    public final void insertEntry(c_2 entry) {
        // An entry larger than the whole table empties the table and is not added.
        int delta = maxDynamicTableSize - entry.a;
        if (delta < 0) {
            c_2[] arr = dynamicTable;
            fa.i_2.g1(arr, null, 0, arr.length);
            nextFreeIndex = dynamicTable.length - 1;
            entryCount = 0;
            dynamicTableSize = 0;
            return;
        }

        evictEntries(dynamicTableSize + entry.a - maxDynamicTableSize);
        int count = entryCount + 1;
        // A full array doubles, with the old entries copied into its upper half so the
        // newest-to-oldest order holds.
        if (count > dynamicTable.length) {
            c_2[] newArr = new c_2[dynamicTable.length * 2];
            System.arraycopy(dynamicTable, 0, newArr, dynamicTable.length, dynamicTable.length);
            nextFreeIndex = dynamicTable.length - 1;
            dynamicTable = newArr;
        }

        int idx = nextFreeIndex--;
        dynamicTable[idx] = entry;
        entryCount++;
        dynamicTableSize += entry.a;
    }

    /**
     * Values below prefixMax fit in the first byte together with the flag bits; larger ones
     * continue in 7-bit groups, low group first, with the high bit meaning more follow. Example:
     * 1337 with prefixMax 31 writes 31, then 154 (0x80 | 26), then 10.
     */
    public final void writeInteger(int value, int prefixMax, int bits) {
        if (value < prefixMax) {
            sink.a0(bits | value);
        } else {
            sink.a0(bits | prefixMax);
            int rem = value - prefixMax;
            while (rem >= 128) {
                sink.a0((0x80 | (rem & 0x7f)));
                rem >>>= 7;
            }
            sink.a0(rem);
        }
    }

    public final void writeStringLiteral(jb.i_2 data) {
        l0_2.m("data", data);
        if (useHuffman) {
            long bits = 0L;
            // Sums the code lengths; adding 7 and shifting by 3 rounds up to whole bytes, so 30
            // bits make 4 bytes.
            for (int i = 0, size = data.b(); i < size; i++) {
                bits += (long) d0_2.b[data.e(i) & 0xff];
            }

            // Huffman coding is used only when it makes the literal shorter.
            if (((int) (bits + (long) 7 >> 3)) < data.b()) {
                jb.f_2 out = new jb.f_2();
                long acc = 0L;
                int accBits = 0;

                for (int offset = 0, length = data.b(); offset < length; ++offset) {
                    int octet = data.e(offset) & 0xff;
                    int code = d0_2.a[octet];
                    byte codeLength = d0_2.b[octet];
                    acc = acc << codeLength | code;
                    accBits += codeLength;

                    while (accBits >= 8) {
                        accBits -= 8;
                        out.a0((int) (acc >> accBits));
                    }
                }

                if (accBits > 0) {
                    // Pads the last byte with one bits: with 3 bits pending, 255 >>> 3 fills the
                    // low five bits and acc << 5 places the pending bits above them.
                    out.a0((int) (255L >>> accBits | acc << 8 - accBits));
                }

                data = out.l(out.y);
                // The 128 flag on the length marks a Huffman-coded string.
                writeInteger(data.b(), 127, 128);
            } else {
                writeInteger(data.b(), 127, 0);
            }
        } else {
            writeInteger(data.b(), 127, 0);
        }

        sink.U(data);
    }

    public final void writeHeaders(ArrayList headerBlock) {
        // The smallest size seen is sent first only if it is below the current max, then the
        // current max follows, each with flag 32 in a 5-bit prefix.
        if (tableSizeChangePending) {
            int smallestTableSize = this.smallestTableSize;
            if (smallestTableSize < maxDynamicTableSize) {
                writeInteger(smallestTableSize, 31, 32);
            }

            tableSizeChangePending = false;
            this.smallestTableSize = Integer.MAX_VALUE;
            writeInteger(maxDynamicTableSize, 31, 32);
        }

        int size = headerBlock.size();

        for (int i = 0; i < size; ++i) {
            c_2 header = (c_2) headerBlock.get(i);
            jb.i_2 name = header.b.h();
            jb.i_2 value = header.c;
            Integer staticIndex = (Integer) f_2.b.get(name);
            int headerNameIndex = -1;
            int headerIndex = -1;
            if (staticIndex != null) {
                // Map values are zero-based, while the index written out is one-based.
                headerNameIndex = staticIndex + 1;
                // Values are compared only for indices 2 to 7, against that entry and the next
                // one.
                if (2 <= headerNameIndex && 7 >= headerNameIndex) {
                    c_2[] staticTable = f_2.a;
                    if (l0_2.b(staticTable[headerNameIndex - 1].c, value)) {
                        headerIndex = headerNameIndex;
                    } else if (l0_2.b(staticTable[headerNameIndex].c, value)) {
                        headerIndex = headerNameIndex + 1;
                    }
                }
            }

            if (headerIndex == -1) {
                for (int j = nextFreeIndex + 1; j < dynamicTable.length; ++j) {
                    c_2 entry = dynamicTable[j];
                    if (entry == null) {
                        l0_2.H();
                        throw null;
                    }

                    if (l0_2.b(entry.b, name)) {
                        if (l0_2.b(entry.c, value)) {
                            // The newest dynamic entry gets index f_2.a.length + 1; a name-only
                            // match is kept while the search goes on for a full one.
                            headerIndex = j - nextFreeIndex + f_2.a.length;
                            break;
                        }

                        if (headerNameIndex == -1) {
                            headerNameIndex = j - nextFreeIndex + f_2.a.length;
                        }
                    }
                }
            }

            if (headerIndex != -1) {
                writeInteger(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                // Byte 64 starts a literal with a new name, and the header is then inserted.
                sink.a0(64);
                writeStringLiteral(name);
                writeStringLiteral(value);
                insertEntry(header);
            } else {
                jb.i_2 prefix = c_2.d;
                name.getClass();
                l0_2.m("prefix", prefix);
                // Names starting with c_2.d, except c_2.i, are written without indexing under a
                // 4-bit prefix; all other names use a 6-bit index with flag 64 and are inserted.
                if (!name.g(prefix, prefix.b()) || l0_2.b(c_2.i, name)) {
                    writeInteger(headerNameIndex, 63, 64);
                    writeStringLiteral(value);
                    insertEntry(header);
                } else {
                    // Pseudo-headers other than the excluded one are written without indexing.
                    writeInteger(headerNameIndex, 15, 0);
                    writeStringLiteral(value);
                }
            }
        }
    }
}
