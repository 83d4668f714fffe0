package com.lanveza.enocean.TKO;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;

import java.util.Vector;

import javax.swing.SwingWorker;

final class TKO_STCBACnet_3$2 extends SwingWorker {
    private TKO_STCBACnet_3 cnet;
    private final Vector customNameVector;

    TKO_STCBACnet_3$2(TKO_STCBACnet_3 cnet, Vector argCustomNameVector) {
        this.cnet = cnet;
        this.customNameVector = argCustomNameVector;
    }

    @Override
    protected final Object doInBackground() throws Exception {
        // A null vector registers nothing, and the worker ends without progress events.
        if (this.customNameVector != null) {
            for (int i = 0; i < this.customNameVector.size(); i++) {
                DeviceVectors.addCustomName((CustomName) this.customNameVector.get(i));

                // IDs are parsed as hex. A non-hex ID throws NumberFormatException and ends the
                // worker, but names added before it are kept.
                DeviceVectors.setDeviceName(
                                            Long.parseLong(((CustomName) this.customNameVector.get(i)).getEnoceanID(), 16),
                                            ((CustomName) this.customNameVector.get(i)).getSensorName());

                // Progress counts finished entries starting at 1, so the last event equals the
                // vector size.
                firePropertyChange("progress", null, Integer.valueOf(i + 1));
            }
        }
        return null;
    }
}
