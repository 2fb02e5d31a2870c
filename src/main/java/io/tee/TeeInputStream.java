/*
 * Wraps an input stream so the bytes returned by its read calls are also written to an output
 * stream, in read order. Closing closes the input and then the output.
 */
package io.tee;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream {
    public final InputStream input;
    public final OutputStream output;

    public TeeInputStream(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    @Override
    public int available() throws IOException {
        return input.available();
    }

    @Override
    public void close() throws IOException {
        input.close();
        output.close();
    }

    public OutputStream getOutputStream() {
        return output;
    }

    @Override
    public int read() throws IOException {
        int read = input.read();
        if (read>=0) {
            output.write(read);
        }
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = input.read(buffer, offset, length);
        // Only a positive count is copied: -1 at end of stream and 0 from a zero-length request
        // write nothing. The copy uses the caller's offset, so the output gets exactly the bytes
        // just filled.
        if (read>0) {
            output.write(buffer, offset, read);
        }
        return read;
    }
}
