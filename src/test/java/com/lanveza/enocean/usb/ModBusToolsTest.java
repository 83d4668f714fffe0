/*
 * Checks ModBusTools' read and write helpers over a real Modbus TCP connection. A j2mod slave with
 * a fixed process image listens on a free loopback port, and a modbus4j master talks to it. Both
 * are created once for the class and closed after all tests. The coil and holding-register tests
 * write into the shared image, so their expected values assume the image built in start.
 */
package com.lanveza.enocean.usb;

import static org.junit.jupiter.api.Assertions.*;

import com.ghgande.j2mod.modbus.procimg.SimpleDigitalIn;
import com.ghgande.j2mod.modbus.procimg.SimpleDigitalOut;
import com.ghgande.j2mod.modbus.procimg.SimpleInputRegister;
import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;
import com.serotonin.modbus4j.ModbusMaster;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ModBusTools against a j2mod Modbus TCP slave on loopback, one test per helper family.
 */
class ModBusToolsTest
{
	private static final int UNIT = 1;
	/**
	 * These are input registers 0 to 4, and the asserts bear out these readings: 0xFFFE is -2 as a
	 * signed word and 65534 unsigned, 0x41AC followed by 0x0000 is the float 21.5, and 1 then 2
	 * give 0x10002 high word first or 0x20001 word-swapped.
	 */
	private static final int[] INPUT_REGISTERS = { 0xFFFE, 0x41AC, 0x0000, 0x0001, 0x0002 };

	private static ModbusSlave slave;
	private static ModbusMaster master;

	@BeforeAll
	static void start() throws Exception
	{
		int port;
		// Binding port 0 lets the system pick a free port, and the socket is closed again so the
		// slave can bind that same number.
		try (ServerSocket free = new ServerSocket(0))
		{
			port = free.getLocalPort();
		}
		SimpleProcessImage image = new SimpleProcessImage(UNIT);
		for (int i = 0; i < 8; i++)
		{
			image.addDigitalOut(new SimpleDigitalOut(false));
			// i % 3 == 0 makes inputs 0, 3 and 6 true, hence true, false, false, true for the
			// first four.
			image.addDigitalIn(new SimpleDigitalIn(i % 3 == 0));
			image.addRegister(new SimpleRegister(0));
			// Registers past the five listed values start at 0.
			image.addInputRegister(new SimpleInputRegister(i < INPUT_REGISTERS.length ? INPUT_REGISTERS[i] : 0));
		}
		slave = ModbusSlaveFactory.createTCPSlave(InetAddress.getLoopbackAddress(), port, 2, false);
		slave.addProcessImage(UNIT, image);
		slave.open();
		master = ModbusMaster.createTcpMaster("127.0.0.1", port);
		master.init();
	}

	@AfterAll
	static void stop()
	{
		master.destroy();
		slave.close();
	}

	@Test
	void coilsWrittenOneByOneAndTogetherReadBack() throws Exception
	{
		ModBusTools.writeCoils(master, UNIT, 0, new boolean[] { true, false, true });
		ModBusTools.writeCoil(master, UNIT, 3, true);
		ModBusTools.writeCoil(master, UNIT, 4, 0, true);
		boolean[] coils = ModBusTools.readCoils(master, UNIT, 0, 6);
		// Coil 5 is never written and stays false, and copyOf compares just the first six entries,
		// whatever length the read returns.
		assertArrayEquals(new boolean[] { true, false, true, true, true, false }, java.util.Arrays.copyOf(coils, 6));
		assertTrue(ModBusTools.readCoil(master, UNIT, 2));
		assertFalse(ModBusTools.readCoil(master, UNIT, 1, 0));
	}

	@Test
	void discreteInputsReadBack() throws Exception
	{
		boolean[] inputs = ModBusTools.readDiscreteInputs(master, UNIT, 0, 4);
		assertArrayEquals(new boolean[] { true, false, false, true }, java.util.Arrays.copyOf(inputs, 4));
		assertTrue(ModBusTools.readDiscreteInput(master, UNIT, 3));
		assertFalse(ModBusTools.readDiscreteInput(master, UNIT, 2, 0));
	}

	@Test
	void registersKeepTheLayoutOfTheirDataType() throws Exception
	{
		ModBusTools.writeHoldingRegister(master, UNIT, 0, 8, 21.5f); // four-byte float
		ModBusTools.writeHoldingRegister(master, UNIT, 2, 9, 21.5f); // the same, word-swapped
		ModBusTools.writeHoldingRegister(master, UNIT, 4, 3, -2); // two-byte signed
		ModBusTools.writeHoldingRegister(master, UNIT, 5, 6, 4000000000L); // four-byte unsigned, word-swapped
		// 21.5f is 0x41AC0000, stored as 0x41AC, 0 in registers 0-1 and swapped as 0, 0x41AC in
		// registers 2-3. -2 is 0xFFFE in register 4. 4000000000 is 0xEE6B2800, stored low word
		// first as 0x2800, 0xEE6B in registers 5-6.
		assertArrayEquals(new short[] { 0x41AC, 0, 0, 0x41AC, -2, (short) 0x2800, (short) 0xEE6B },
				ModBusTools.readHoldingRegisters(master, UNIT, 0, 7));
		assertEquals(21.5, ModBusTools.readHoldingRegisterDouble(master, UNIT, 2, 9));
		assertEquals(-2, ModBusTools.readHoldingRegisterInt(master, UNIT, 4, 3));
		// The same register read as type 2 gives the unsigned value 65534.
		assertEquals(65534, ModBusTools.readHoldingRegisterInt(master, UNIT, 4, 2));
		assertEquals(4000000000L, ModBusTools.readHoldingRegisterLong(master, UNIT, 5, 6));
		ModBusTools.writeHoldingRegisters(master, UNIT, 0, new short[] { 1, 2 });
		ModBusTools.writeHoldingRegister(master, UNIT, 2, 3);
		// Type 4 reads registers 0 and 1 high word first, so 1, 2 gives 0x00010002, and the 3 in
		// register 2 is not part of it.
		assertEquals(BigInteger.valueOf(0x10002), ModBusTools.readHoldingRegisterBigInt(master, UNIT, 0, 4));
		assertEquals(3, ModBusTools.readHoldingRegister(master, UNIT, 2));

		assertEquals(-2, ModBusTools.readInputRegisterInt(master, UNIT, 0, 3));
		assertEquals(21.5, ModBusTools.readInputRegisterDouble(master, UNIT, 1, 8));
		// Input registers 3-4 hold 1, 2, and type 6 takes the low word first, giving 0x20001.
		assertEquals(0x20001L, ModBusTools.readInputRegisterLong(master, UNIT, 3, 6));
		assertEquals(BigInteger.valueOf(0x10002), ModBusTools.readInputRegisterBigInt(master, UNIT, 3, 4));
		assertEquals(0x41AC, ModBusTools.readInputRegister(master, UNIT, 1));
		assertArrayEquals(new short[] { -2, 0x41AC }, ModBusTools.readInputRegisters(master, UNIT, 0, 2));
	}

	@Test
	void exceptionStatusAnswerOfTheSlaveIsRaised() throws Exception
	{
		// the j2mod TCP slave answers function 7 with an exception (illegal function)
		Exception e = assertThrows(Exception.class, () -> ModBusTools.readExceptionStatus(master, UNIT));
		// The type is checked by its simple name, so the test needs no import of that exception
		// class.
		assertEquals("ModBusWriteException", e.getClass().getSimpleName());
		// A normal read right after the exception shows the master still gets answers on the same
		// connection.
		assertTrue(ModBusTools.readHoldingRegisters(master, UNIT, 0, 1).length == 1, "the link stays usable");
	}
}
