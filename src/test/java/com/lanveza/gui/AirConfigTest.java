package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.TestApp;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AirConfigTest
{
	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
	}

	@Test
	void startShowsMainWindowWithTheDriverList() throws Exception
	{
		assertTrue(TestApp.waitFor(5000, () -> AirConfig.getFrame().isShowing()));
		JList<?> drivers = (JList<?>) ((JScrollPane) Driver_ScrollPane.getScrollPane()).getViewport().getView();
		assertEquals(18, drivers.getModel().getSize());
	}
}
