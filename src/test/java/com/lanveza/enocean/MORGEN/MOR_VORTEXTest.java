package com.lanveza.enocean.MORGEN;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.TestApp;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.usb.SensorMessage;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Rules the VORTEX jobs rest on, on VORTEX objects of their own (IDs the stand-in does not simulate).
 */
class MOR_VORTEXTest
{
	static final byte[] ORIGINAL = { 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xCD };
	static final byte[] REPLACEMENT = { 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xD2 };

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	static MOR_VORTEX vortex(long id)
	{
		MOR_VORTEX v = new MOR_VORTEX(id, (SensorMessage) null);
		v.setLearnActive(true);
		return v;
	}

	@Test
	void sensorListKeepsEightBytesPerSensor() throws Exception
	{
		MOR_VORTEX v = vortex(0x01A1FF01L);
		v.sendSensor("A5-02-05", ORIGINAL, 0);
		v.sendSensor("A5-38-08", new byte[4], 1);
		v.sendSensor("A5-38-08", new byte[4], 1);
		v.sendSensor("A5-38-08", new byte[] { 0x00, 0x12, 0x34, 0x56 }, 2);
		// profile 3, ID 4, type 1; type 1 counts on from the base ID (0 here), type 2 is sent by the VORTEX itself
		assertArrayEquals(new byte[] { (byte) 0xA5, 0x02, 0x05, 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xCD, 0,
				(byte) 0xA5, 0x38, 0x08, 0, 0, 0, 0, 1,
				(byte) 0xA5, 0x38, 0x08, 0, 0, 0, 1, 1,
				(byte) 0xA5, 0x38, 0x08, 0x01, (byte) 0xA1, (byte) 0xFF, 0x01, 2 }, v.sensors);
		Vector<Sensor> list = v.getSensors();
		assertEquals(0x0180ABCDL, list.get(0).getID());
		assertEquals("A5-02-05", list.get(0).getProfile());
		assertFalse(list.get(0).isOutput());
		assertEquals(1L, list.get(2).getID());
		assertEquals(0x01A1FF01L, list.get(3).getID());
		assertTrue(list.get(3).isOutput());
	}

	@Test
	void replaceChangesOnlyTheIdSlotOfTheSensor() throws Exception
	{
		MOR_VORTEX v = vortex(0x01A1FF02L);
		// the first entry holds the original ID across its profile and ID bytes, the second in its ID slot
		byte[] first = { (byte) 0xA5, 0x01, (byte) 0x80, (byte) 0xAB, (byte) 0xCD, 0x12, 0x34, 0 };
		v.sensors = new byte[] { first[0], first[1], first[2], first[3], first[4], first[5], first[6], first[7],
				(byte) 0xA5, 0x02, 0x05, ORIGINAL[0], ORIGINAL[1], ORIGINAL[2], ORIGINAL[3], 0 };
		v.replaceSensor(ORIGINAL, REPLACEMENT);
		assertArrayEquals(new byte[] { first[0], first[1], first[2], first[3], first[4], first[5], first[6], first[7],
				(byte) 0xA5, 0x02, 0x05, REPLACEMENT[0], REPLACEMENT[1], REPLACEMENT[2], REPLACEMENT[3], 0 }, v.sensors);
		// an unknown ID whose first byte equals the last type byte leaves the list as it is
		byte[] before = v.sensors.clone();
		v.replaceSensor(new byte[] { 0, 0x11, 0x22, 0x33 }, REPLACEMENT);
		assertArrayEquals(before, v.sensors);
	}
}
