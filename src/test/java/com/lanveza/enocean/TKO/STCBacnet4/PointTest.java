package com.lanveza.enocean.TKO.STCBacnet4;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanveza.TestApp;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.tools.XML_Preset;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.simpleframework.xml.core.Persister;

/**
 * The points keep their kind (AI, BO, MI ...) on the way from the gateway and in a saved device: the
 * point renderer, the rename and the logic dialogs tell them apart by class.
 */
class PointTest
{
	@Test
	void sensorIntroReadsBackWhatItWritesWithThePointKinds() throws Exception
	{
		SensorIntro intro = new SensorIntro("0180ABCD", "D2-01-00", null, "0180ABCD");
		intro.addPayloadAI("Temperature", "", "1001", "62", "0", "40", "21.5");
		intro.addPayloadBO("Switch", "", "1002", "On", "Off", "Off");
		intro.addPayloadMI("Error level", "", "1003", new Vector<String>(Arrays.asList("OK", "failure")), "OK");
		ObjectMapper json = new ObjectMapper();
		SensorIntro back = json.readValue(json.writeValueAsString(intro), SensorIntro.class);
		assertEquals("40", ((Point_AnalogInput) back.getData().get(0)).getMaxValue());
		assertEquals("On", ((Point_BinaryOutput) back.getData().get(1)).getOnName());
		assertEquals(Arrays.asList("OK", "failure"), ((Point_MultiStateInput) back.getData().get(2)).getStates());
		assertTrue(back.isOutput());
	}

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
