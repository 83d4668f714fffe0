/*
 * Writes bytes one at a time through the out stream inherited from StreamTransport, pausing so
 * that each byte takes at least charSpacing nanoseconds. A write slower than the spacing, or a
 * spacing of zero or less, adds no sleep. The stream is flushed once, after the final byte.
 */
package com.serotonin.modbus4j.sero.messaging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A transport that guarantees a specified space between characters
 * 
 *
 */
public class StreamTransportCharSpaced extends StreamTransport {
    private final long      charSpacing;

    public StreamTransportCharSpaced(InputStream in, OutputStream out, long charSpacing) {
        super(in, out);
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
                	Thread.sleep(spacing/1000000, (int)(spacing%1000000));
                }
            }
        }
        catch (Exception e) {
            throw new IOException(e);
        }
        out.flush();
    }

	@Override
	public void write(byte[] data, int len) throws IOException {
		 try {
	            // Only the first len bytes are sent. A len larger than the array length ends in an
	            // IOException that wraps the index error.
	            for (int i=0; i<len;i++) {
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
