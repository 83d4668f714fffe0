/*
 * Runs on a background worker: builds a 10-byte message from the device's tcmIndex and the low
 * four bytes of newBEGID, reports progress, then sends it over IP to the eBox addressed by the
 * device's enoceanID.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;

import java.nio.ByteBuffer;

import javax.swing.SwingWorker;

final class TKO_STCBACnet_3$8 extends SwingWorker {
    private TKO_STCBACnet_3 device;

    TKO_STCBACnet_3$8(TKO_STCBACnet_3 device) {
        this.device = device;
    }

    @Override
    protected final Object doInBackground() throws Exception {
        // ByteBuffer writes big-endian, so indices 4 to 7 are the low 32 bits, most significant
        // first; newBEGID 0x0102AABB yields 01 02 AA BB.
        byte[] dummyID = ByteBuffer.allocate(8).putLong(this.device.newBEGID).array();

        byte[] resetMSG = new byte[10];

        resetMSG[0] = 2;
        resetMSG[1] = 57;
        resetMSG[2] = 0;
        resetMSG[3] = 41;
        resetMSG[4] = 4;
        // The cast keeps only the low eight bits of tcmIndex.
        resetMSG[5] = (byte) this.device.tcmIndex;

        resetMSG[6] = dummyID[4];
        resetMSG[7] = dummyID[5];
        resetMSG[8] = dummyID[6];
        resetMSG[9] = dummyID[7];

        firePropertyChange("progressInfo", null, TKO_STCBACnet_3.language.getProperty("MES_EBOX.SendConfig.Text1"));
        firePropertyChange("progress", null, 1);
        DeviceVectors.sendTo_eBox2_overIP(this.device.enoceanID, resetMSG);

        return null;
    }
}
