/*
 * Sends bytes over an epoll-based stream transport one at a time, pausing so that each byte takes
 * at least charSpacing nanoseconds. Both write methods time each single-byte write with
 * System.nanoTime and sleep only for whatever remains of the spacing. They flush the stream once,
 * after the last byte.
 */
package com.serotonin.modbus4j.sero.messaging;

import com.serotonin.modbus4j.sero.epoll.InputStreamEPollWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An epoll-based transport that guarantees a specified space between characters
 * 
 *
 */
public class EpollStreamTransportCharSpaced extends EpollStreamTransport {
    private final long      charSpacing;
    private final OutputStream		out;

	public EpollStreamTransportCharSpaced(InputStream in, OutputStream out, InputStreamEPollWrapper epoll, long charSpacing) {
        super(in, out, epoll);
        this.out = out;
        this.charSpacing = charSpacing;
    }

    @Override
    public void write(byte[] data) throws IOException {
        try {
            for (byte c : data) {
                long start = System.nanoTime();
                out.write(c);
                long spacing = charSpacing - (System.nanoTime() - start);
                if(spacing>0){
                	// Splits the remaining nanoseconds into the millisecond and nanosecond
                	// arguments of Thread.sleep; for example, 2,500,000 ns becomes sleep(2,
                	// 500000).
                	Thread.sleep(spacing/1000000, (int)(spacing%1000000));
                }
            }
        }
        catch (Exception e) {
            // Any failure, including an interrupted sleep, ends the loop and surfaces as an
            // IOException, and the flush below is then skipped.
            throw new IOException(e);
        }
        out.flush();
    }

	@Override
	public void write(byte[] data, int len) throws IOException {
        try {
        	for (int i=0;i<len;i++) {
                long start = System.nanoTime();
                out.write(data[i]);
                long spacing = charSpacing - (System.nanoTime() - start);
                if(spacing>0){
                	Thread.sleep(spacing/1000000, (int)(spacing%1000000));
                }
            }
        }
        catch (Exception e) {
            throw new IOException(e);
        }
        out.flush();
	}
}
