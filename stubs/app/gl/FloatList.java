package app.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * Stand-in for the map engine's growable float array whose parts GL reads through direct buffers.
 */
public class FloatList {
    private float[] data = new float[64];
    private int size;

    public int size() {
        return size;
    }

    public void clear() {
        size = 0;
    }

    public void reserve(int capacity) {
        if (capacity > data.length) data = Arrays.copyOf(data, capacity);
    }

    public void add(float x, float y) {
        if (size + 2 > data.length) reserve(Math.max(size + 2, data.length * 2));
        data[size++] = x;
        data[size++] = y;
    }

    public void add(float x, float y, float z) {
        if (size + 3 > data.length) reserve(Math.max(size + 3, data.length * 2));
        data[size++] = x;
        data[size++] = y;
        data[size++] = z;
    }

    /** count floats from offset, copied into a native-order direct buffer. */
    public FloatBuffer view(int offset, int count) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data, offset, count).position(0);
        return buffer;
    }
}
