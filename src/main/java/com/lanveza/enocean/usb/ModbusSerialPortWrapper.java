package com.lanveza.enocean.usb;

import com.fazecast.jSerialComm.SerialPort;
import com.serotonin.modbus4j.serial.SerialPortWrapper;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Adapts a jSerialComm port to modbus4j's SerialPortWrapper. The port is chosen in the constructor
 * and opened only by open().
 */
public class ModbusSerialPortWrapper implements SerialPortWrapper {
    private SerialPort serialPort;
    private int commPortId;
    private int baudRate;
    private int dataBits;
    private int stopBits;
    private int parity;
    private SerialPort[] ports;

    /**
     * Leaves ports null, so open() on such an instance fails inside its try, prints the error and
     * rethrows it.
     */
    public ModbusSerialPortWrapper() {
    }

    public ModbusSerialPortWrapper(String port, int baudRate, int dataBits, int stopBits, int parity) {
        super();
        this.baudRate = baudRate;

        // Only 1 and 2 are mapped. Any other value leaves stopBits at its default 0.
        switch (stopBits) {
            case 1:
                this.stopBits = SerialPort.ONE_STOP_BIT;
                break;
            case 2:
                this.stopBits = SerialPort.TWO_STOP_BITS;
                break;
        }
        // Only 0, 1 and 2 are mapped. Any other value leaves parity at its default 0.
        switch (parity) {
            case 0:
                this.parity = SerialPort.NO_PARITY;
                break;
            case 1:
                this.parity = SerialPort.ODD_PARITY;
                break;
            case 2:
                this.parity = SerialPort.EVEN_PARITY;
                break;
        }
        this.dataBits = dataBits;
        // A snapshot taken once. Ports attached later are not seen by this instance.
        ports = SerialPort.getCommPorts();
        commPortId = -1;
        // pick the first port whose descriptive name contains the given text
        for (int i = 0; i < ports.length; i++) {
            if (ports[i].getDescriptivePortName().contains(port)) {
                // If no name matches, commPortId stays -1 and open() fails on the array index,
                // as it does with no ports at all.
                commPortId = i;
                break;
            }
        }
    }

    @Override
    public void close()
            throws Exception {
        // Clearing the field makes a repeated close a no-op.
        if (serialPort != null) {
            serialPort.closePort();
            serialPort = null;
        }
    }

    @Override
    public void open()
            throws Exception {
        try {
            // open() rethrows any failure, including a port that does not open, so a caller
            // can tell from open() whether the port opened.
            serialPort = ports[commPortId];
            serialPort.setComPortParameters(baudRate, dataBits, stopBits, parity, true);
            serialPort.setFlowControl(SerialPort.FLOW_CONTROL_DISABLED);
            serialPort.setDTR();
            serialPort.setRTS();
            if (!serialPort.openPort()) {
                throw new Exception("Could not open serial port " + serialPort.getSystemPortName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public InputStream getInputStream() {
        InputStream rval = null;
        try {
            // If open() never set serialPort, the NullPointerException is caught and null is
            // returned.
            rval = serialPort.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rval;
    }

    @Override
    public OutputStream getOutputStream() {
        OutputStream rval = null;
        try {
            rval = serialPort.getOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rval;
    }

    @Override
    public int getBaudRate() {
        return baudRate;
    }

    @Override
    public int getStopBits() {
        // Returns the jSerialComm constant chosen in the constructor, not the value passed in.
        return stopBits;
    }

    @Override
    public int getParity() {
        return parity;
    }

    @Override
    public int getDataBits() {
        return dataBits;
    }
}
