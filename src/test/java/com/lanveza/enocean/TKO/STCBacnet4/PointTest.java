package com.lanveza.enocean.TKO.STCBacnet4;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.TestApp;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.tools.XML_Preset;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.simpleframework.xml.core.Persister;

/**
 * The points keep their kind (AI, BI ...) in a saved device: the point renderer, the rename and the
 * logic dialogs tell them apart by class.
 */
class PointTest
{
	@Test
	void savedSTC4KeepsItsPoints() throws Exception
	{
		TestApp.start();
		TKO_STCBACnet_4 stc = new TKO_STCBACnet_4(0x0190ABCDL);
		stc.getPoints().add(new Point_AnalogInput("Temperature", "room", "1001", "62", "0", "40", "21.5"));
		stc.getPoints().add(new Point_BinaryInput("Window", "", "1002", "open", "closed", "closed"));
		assertTrue(XML_Preset.writeConfig(stc, "target/stc4-xml", "0x0190ABCD.xml"));
		TKO_STCBACnet_4 back = new Persister().read(TKO_STCBACnet_4.class, new File("target/stc4-xml/0x0190ABCD.xml"));
		assertEquals("1001", back.getPoints().get(0).getBacnet_id());
		assertEquals("room", back.getPoints().get(0).getDescription());
		assertTrue(back.getPoints().get(0) instanceof Point_AnalogInput);
		assertTrue(back.getPoints().get(1) instanceof Point_BinaryInput);
	}
}
