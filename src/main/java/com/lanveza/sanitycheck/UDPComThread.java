/*
 * Finds sensors over UDP: findSensor broadcasts a WHO_HAS request for a sensor ID, and a
 * background thread listening on port 44465 turns I_HAVE replies into rows of the
 * SearchResultWindow. Every packet starts with the IDENTIFICATION int and a command int, written
 * and read in big-endian order by the Data streams. Both constructors start the receive thread.
 * The list constructor also runs a SwingWorker that queries each sensor with a two-second pause
 * and keeps the window's Exit button disabled meanwhile. stopThread ends the receive loop and
 * closes the shared socket.
 */
package com.lanveza.sanitycheck;

import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public final class UDPComThread
{
    private Thread rcvThread;
    private Thread findThread;

    /**
     * Command codes that follow IDENTIFICATION in each packet; WHO_HAS is sent and I_HAVE is
     * received.
     */
    private final int WHO_HAS = 5;
    private final int I_HAVE = 6;
    private final int IDENTIFICATION = 444650105;

    private final int port = 44465;
    private SearchResultWindow wdw;
    /**
     * Cleared by stopThread on the Swing thread and read by the receive thread, hence volatile.
     */
    private volatile boolean active = true;
    /**
     * Set by the receive thread once it has bound the port, so it is still null if binding fails
     * or stopThread runs first.
     */
    private volatile DatagramSocket datagramSocket = null;
    /**
     * Replies carrying this e-box ID are not shown; it stays 0 with the first constructor.
     */
    private long eboxID = 0;

    public UDPComThread(SearchResultWindow argMeshStatusWindow)
    {
        wdw = argMeshStatusWindow;

        // The listener keeps running until stopThread clears active.
        rcvThread = new Thread(geReceiveThreadUDP());
        rcvThread.start();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public UDPComThread(SearchResultWindow argMeshStatusWindow, final Vector<Long> argSensorVector, final long argEboxID)
    {
        wdw = argMeshStatusWindow;
        wdw.enableExit(false);
        eboxID = argEboxID;

        rcvThread = new Thread(geReceiveThreadUDP());
        rcvThread.start();

        final Vector vector = argSensorVector;
        SwingWorker worker = new SwingWorker()
        {
            // Runs off the Swing thread. For a list of three sensors it sends three requests and
            // pauses about six seconds in total. Progress is reported as the property changes
            // "progressInfo", holding the current ID, and "progress", holding its index from 0 to
            // size-1.
            protected Void doInBackground()
            {
                // Query each sensor in turn, pausing between requests
                for (int i = 0; i < vector.size(); i++){
                    firePropertyChange("progressInfo", null, "" + vector.get(i));
                    firePropertyChange("progress", null, Integer.valueOf(i));
                    findSensor(((Long)vector.get(i)).longValue());
                    try{
                        Thread.sleep(2000L);
                    } catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
                firePropertyChange("progressInfo", null, "");
                // DONE is fired by hand and Exit is re-enabled once the last request has been
                // sent; replies arriving later are still shown.
                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                wdw.enableExit(true);

                return null;
            }
        };
        @SuppressWarnings("unchecked")
        ProgressDialog d = new ProgressDialog(Window.getWindows()[0], "Finding sensor", worker, false);
        d.setMax(vector.size());
        d.setImage(ImageLoader.getSoftwareIcon());
        worker.execute();
    }

    /**
     * Clearing active makes the loop exit at its next check, and closing the socket makes a
     * blocked receive throw. A second call finds datagramSocket null and skips the close.
     */
    public final void stopThread()
    {
        active = false;
        rcvThread.interrupt();
        if(findThread != null) findThread.interrupt();
        if(datagramSocket != null){
            datagramSocket.disconnect();
            datagramSocket.close();
            datagramSocket = null;
        }
    }

    private Runnable geReceiveThreadUDP()
    {
        return new Runnable(){ public final void run(){
            // Receive buffer of 10240 bytes; longer datagrams are cut to this size.
            byte[] buf = new byte[10240];
            ByteArrayInputStream bais = null;
            DataInputStream dis = null;
            DatagramPacket datagram = null;
            int command;
            String addr = "";
            int bacnetID = -1;
            long sensorID = -1L;
            long eboxID = -1L;
            DatagramSocket socket = null;
            try
            {
                socket = new DatagramSocket(port);
                datagramSocket = socket;
                // The 500 ms timeout makes receive return regularly, so the loop notices active
                // turning false within about half a second even without traffic. The timeout
                // exception is swallowed by the outer catch.
                socket.setSoTimeout(500);
            } catch (Exception e){
                e.printStackTrace();
            }
            // If the port cannot be bound, the thread ends and no replies are ever shown.
            if(socket == null) return;
            do{
                if(!active){ socket.close(); break; }
                try
                {
                    datagram = new DatagramPacket(buf, buf.length);
                    datagramSocket.receive(datagram);

                    byte[] buff0 = datagram.getData();
                    byte[] buff = new byte[datagram.getLength()];
                    System.arraycopy(datagram.getData(), 0, buff, 0, datagram.getLength());

                    bais = new ByteArrayInputStream(buff0);
                    dis = new DataInputStream(bais);

                    // Datagrams not starting with the IDENTIFICATION int are dropped.
                    if(dis.readInt() != IDENTIFICATION) continue;
                    try
                    {
                        // I_HAVE reply: sensor ID, e-box ID, BACnet ID, IP address
                        if((command = dis.readInt()) == I_HAVE){
                            sensorID = dis.readLong();
                            eboxID = dis.readLong();
                            bacnetID = dis.readInt();
                            // After the 8-byte header, an I_HAVE body is 8+8+4 bytes followed by a
                            // UTF string with a two-byte length prefix.
                            addr = dis.readUTF();
                            if(eboxID != UDPComThread.this.eboxID){
                                // Final copies for the Runnable, since the loop variables are
                                // overwritten by the next packet; addFound then runs on the Swing
                                // event thread.
                                final long foundSensorID = sensorID, foundEboxID = eboxID;
                                final int foundBacnetID = bacnetID;
                                final String foundAddr = addr;
                                SwingUtilities.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        wdw.addFound(foundSensorID, foundEboxID, foundBacnetID, foundAddr);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try { dis.close(); } catch (Exception e) {}
                        try { bais.close(); } catch (Exception e) {}
                    }
                } catch (Exception e) {}
            }while(true);
        }};
    }

    /**
     * The request is 16 bytes: IDENTIFICATION, WHO_HAS, then the 8-byte sensor ID. Any failure is
     * only printed.
     */
    public final void findSensor(long argID)
    {
        try
        {
            // Broadcast a WHO_HAS request for the given sensor
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            dos.writeInt(IDENTIFICATION);
            dos.writeInt(WHO_HAS);
            dos.writeLong(argID);

            sendMessage(baos.toByteArray());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no usable interface exists or a send throws. A failure can come after
     * earlier sends succeeded, so false does not mean nothing was sent.
     */
    private static boolean sendMessage(byte[] data)
    {
        List<NetworkInterface> interfaces = new ArrayList<>();
        try
        {
            // A loopback target (eBoxes on this machine) is not reached through the interfaces below
            InetAddress target = InetAddress.getByName(Settings.EBOX_UDP_ADDRESS);
            // For a loopback address, one send from an unbound socket is enough and the interface
            // scan is skipped.
            if (target.isLoopbackAddress())
            {
                DatagramSocket sock = new DatagramSocket();
                try {
                    sock.send(new DatagramPacket(data, data.length, target, Settings.EBOX_UDP_PORT));
                } finally {
                    sock.close();
                }
                return true;
            }
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();

            while (ifaces.hasMoreElements())
            {
                NetworkInterface iface = ifaces.nextElement();
                // Keeps only interfaces that are up and are neither loopback, virtual nor
                // point-to-point.
                if ((!iface.isLoopback()) && (iface.isUp()) && (!iface.isVirtual()) && (!iface.isPointToPoint())) interfaces.add(iface);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        int count = interfaces.size();
        if (count == 0) return false;
        try
        {
            InetAddress ipBroadcast = InetAddress.getByName(Settings.EBOX_UDP_ADDRESS);
            DatagramPacket packet = new DatagramPacket(data, data.length, ipBroadcast, Settings.EBOX_UDP_PORT);

            // Send the broadcast from every IPv4 address of each usable interface
            for (NetworkInterface ni : interfaces)
                if ((!ni.isLoopback()) && (!ni.isVirtual()))
                {
                    Enumeration<InetAddress> eia = ni.getInetAddresses();
                    while (eia.hasMoreElements())
                    {
                        InetAddress addr = eia.nextElement();
                        // IPv6 addresses are skipped. Each IPv4 address gets its own socket bound
                        // to it on a free port (0), so the request is sent once from each of the
                        // interface's IPv4 addresses.
                        if (!(addr instanceof Inet6Address))
                        {
                            InetSocketAddress isoa = new InetSocketAddress(addr, 0);
                            DatagramSocket sock = new DatagramSocket(isoa);
                            try {
                                // connect fixes the destination to the configured address and port
                                // before the send.
                                sock.connect(ipBroadcast, Settings.EBOX_UDP_PORT);
                                sock.send(packet);
                            } finally {
                                sock.close();
                            }
                        }
                    }
                }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
