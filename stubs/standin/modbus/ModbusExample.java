// Example for the README (not part of the program): ModBusTools against a j2mod Modbus TCP slave on loopback.
// It writes coils and holding registers through ModBusTools and prints what it reads back.
package standin.modbus;

import com.ghgande.j2mod.modbus.procimg.SimpleDigitalOut;
import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;
import com.lanveza.enocean.usb.ModBusTools;
import com.serotonin.modbus4j.ModbusMaster;

import java.net.InetAddress;
import java.util.Arrays;

/**
 * Usage: ModbusExample [port] (default 5020).
 */
public final class ModbusExample {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 5020;
		int unit = 1;

		SimpleProcessImage image = new SimpleProcessImage(unit);
		for (int i = 0; i < 8; i++) {
			image.addDigitalOut(new SimpleDigitalOut(false));
			image.addRegister(new SimpleRegister(0));
		}
		ModbusSlave slave = ModbusSlaveFactory.createTCPSlave(InetAddress.getLoopbackAddress(), port, 2, false);
		slave.addProcessImage(unit, image);
		slave.open();

		ModbusMaster master = ModbusMaster.createTcpMaster("127.0.0.1", port);
		master.init();
		try {
			ModBusTools.writeCoils(master, unit, 0, new boolean[] { true, false, true });
			ModBusTools.writeCoil(master, unit, 3, true);
			boolean[] coils = ModBusTools.readCoils(master, unit, 0, 4);
			System.out.println("coils 0-3: " + Arrays.toString(Arrays.copyOf(coils, 4)));

			ModBusTools.writeHoldingRegisters(master, unit, 0, new short[] { 1234, -2 });
			ModBusTools.writeHoldingRegister(master, unit, 2, 4321);
			System.out.println("holding registers 0-2: " + Arrays.toString(ModBusTools.readHoldingRegisters(master, unit, 0, 3)));

			ModBusTools.writeHoldingRegister(master, unit, 4, 8, 21.5f); // data type 8: four-byte float
			System.out.println("float in registers 4-5: " + ModBusTools.readHoldingRegisterDouble(master, unit, 4, 8));
		} finally {
			master.destroy();
			slave.close();
		}
	}
}
