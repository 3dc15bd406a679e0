package app.gl;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for the map engine's growable byte array (RGBA colours) read by GL through direct
 * buffers.
 */
public class ByteList {
    private byte[] data = new byte[64];
    private int size;

    public void clear() {
        size = 0;
    }

    public void reserve(int capacity) {
        if (capacity > data.length) data = Arrays.copyOf(data, capacity);
    }

    public void add(byte r, byte g, byte b, byte a) {
        if (size + 4 > data.length) reserve(Math.max(size + 4, data.length * 2));
        data[size++] = r;
        data[size++] = g;
        data[size++] = b;
        data[size++] = a;
    }

    /** count bytes from offset, copied into a direct buffer. */
    public ByteBuffer view(int offset, int count) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(count);
        buffer.put(data, offset, count).position(0);
        return buffer;
    }
}
