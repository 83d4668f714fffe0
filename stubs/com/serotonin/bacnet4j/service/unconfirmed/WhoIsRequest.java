// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.apdu.ApduCodec;

/**
 * Who-Is without instance limits: every device that hears it answers with I-Am.
 */
public class WhoIsRequest {

	public byte[] encode() {
		return ApduCodec.whoIs();
	}
}
