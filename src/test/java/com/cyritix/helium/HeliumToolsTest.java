/*
 * Exercises HeliumTools against a HeliumStandIn server, both by direct calls and through the
 * Helium dialogs of the running application. start points the static HeliumTools.endpoint and
 * token at the server; stop restores the endpoint, empties the token and resets the private static
 * auth field. All tests share one server, and each one creates its own tenant under a distinct
 * name, so that its assertions see only the entries it made itself.
 */
package com.cyritix.helium;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveza.Dialogs;
import com.lanveza.TestApp;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;

import java.awt.Dialog;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.helium.HeliumStandIn;

class HeliumToolsTest
{
	private static final String TOKEN = "test-token";
	private static final String APP_EUI = "0000000000000003";
	private static final String APP_KEY = "2B96DC16D895EAC5D16AA9E46EF442DD";
	private static HeliumStandIn helium;
	private static String endpoint;

	@BeforeAll
	static void start() throws Exception
	{
		TestApp.start();
		helium = new HeliumStandIn(TOKEN);
		// The endpoint in use before the test is kept so that stop can restore it.
		endpoint = HeliumTools.endpoint;
		// what HELIUM_ENDPOINT and HELIUM_TOKEN in settings.ini set at the start
		HeliumTools.endpoint = "http://127.0.0.1:" + helium.start(0, 300);
		HeliumTools.token = TOKEN;
	}

	@AfterAll
	static void stop() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> AirConfig.setDevice(null, false));
		helium.stop();
		HeliumTools.endpoint = endpoint;
		HeliumTools.token = "";
		// auth is private and static, so reflection is the only way to set it back to 0 for later
		// tests.
		Field auth = HeliumTools.class.getDeclaredField("auth");
		auth.setAccessible(true);
		auth.setInt(null, 0);
	}

	/**
	 * Creates the tenant, then finds its id in the server's list by name: row[1] is the name and
	 * row[0] the id. If two tenants share the name the first wins; -1 means none was listed.
	 */
	private static int tenant(String name)
	{
		assertTrue(HeliumTools.createTenant(name, TOKEN));
		for (Object[] row : HeliumTools.getTenantObjects(TOKEN))
			if (name.equals(row[1]))
				return (Integer) row[0];
		return -1;
	}

	private static List<Object> column(JTable table, int column) throws Exception
	{
		List<Object> values = new ArrayList<Object>();
		// The table is read on the event thread. invokeAndWait returns only after the list is
		// filled.
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				values.add(table.getValueAt(i, column));
		});
		return values;
	}

	private static void select(JTable table, int row) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
	}

	/**
	 * Reads names from the server, not from the table, so renames and deletes can be checked on
	 * both sides.
	 */
	private static List<Object> serverTenants()
	{
		List<Object> names = new ArrayList<Object>();
		for (Object[] row : HeliumTools.getTenantObjects(TOKEN))
			names.add(row[1]);
		return names;
	}

	@Test
	void tenantsAreListedCreatedRenamedAndDeleted() throws Exception
	{
		tenant("listed");
		Dialog d = Dialogs.menu("RemoteConfigTool.Menu.Helium");
		JTable table = Dialogs.find(d, JTable.class).get(0);
		assertTrue(column(table, 1).contains("listed"));

		// Dialogs.click returns the dialog that opens; null after answering means no further
		// dialog appeared.
		assertNull(Dialogs.answer(Dialogs.click(d, "tenant"), "created"));
		int row = column(table, 1).indexOf("created");
		assertTrue(row >= 0);
		// Editing the name cell renames the tenant on the server; the old name must be gone there.
		SwingUtilities.invokeAndWait(() -> table.setValueAt("renamed", row, 1));
		assertTrue(serverTenants().contains("renamed"));
		assertFalse(serverTenants().contains("created"));

		select(table, row);
		// The delete asks for confirmation, and YES removes the tenant from both the table and the
		// server.
		assertNull(Dialogs.answer(Dialogs.click(d, "delete"), JOptionPane.YES_OPTION));
		assertFalse(column(table, 1).contains("renamed"));
		assertFalse(serverTenants().contains("renamed"));
		assertNull(Dialogs.click(d, "close"));
	}

	@Test
	void devicesAreAddedEditedAndDeleted() throws Exception
	{
		int t = tenant("devices");
		Dialog tenants = Dialogs.menu("RemoteConfigTool.Menu.Helium");
		JTable tenantTable = Dialogs.find(tenants, JTable.class).get(0);
		select(tenantTable, column(tenantTable, 1).indexOf("devices"));
		// "select" opens the device list of the tenant selected in the table.
		Dialog devices = Dialogs.click(tenants, "select");

		Dialog add = Dialogs.click(devices, "add");
		String[][] values = { { "tf_name", "meter" }, { "tf_DevEUI", "70B3D57ED0000001" }, { "tf_AppEUI", APP_EUI },
				{ "tf_AppKey", APP_KEY }, { "tf_tags", "basement, meter" } };
		for (String[] value : values)
		{
			JTextField field = Dialogs.get(add, value[0]);
			SwingUtilities.invokeAndWait(() -> field.setText(value[1]));
		}
		Dialog ok = Dialogs.click(add, "add");
		assertEquals(AirConfig.getLanguage().getProperty("AddVortexToHeliumDialogTHIS.CreateDeviceOK.Text"), Dialogs.message(ok));
		assertNull(Dialogs.answer(ok, JOptionPane.OK_OPTION));
		assertNull(Dialogs.click(add, "close"));

		JTable table = Dialogs.find(devices, JTable.class).get(0);
		// Table column 1 holds the Dev EUI and column 6 the tags, exactly as typed.
		assertEquals(List.of("70B3D57ED0000001"), column(table, 1));
		assertEquals(List.of("basement, meter"), column(table, 6));
		// Column 0 holds the name and column 5 a boolean. The server's row uses the same indexes,
		// which the next assertions rely on.
		SwingUtilities.invokeAndWait(() -> table.setValueAt("meter 2", 0, 0));
		SwingUtilities.invokeAndWait(() -> table.setValueAt(Boolean.FALSE, 0, 5));
		Object[] row = HeliumTools.getDeviceObjects(TOKEN, t)[0];
		assertEquals("meter 2", row[0]);
		assertEquals(Boolean.FALSE, row[5]);

		select(table, 0);
		assertNull(Dialogs.answer(Dialogs.click(devices, "delete"), JOptionPane.YES_OPTION));
		assertEquals(0, table.getRowCount());
		assertEquals(0, HeliumTools.getDeviceObjects(TOKEN, t).length);
		assertNull(Dialogs.click(devices, "close"));
	}

	@Test
	void deviceInfoShowsTheUplinksLive() throws Exception
	{
		int t = tenant("live");
		assertTrue(HeliumTools.createDevice("live", t, APP_EUI, APP_KEY, "70BC625D2525D964", null, TOKEN, "A"));
		// The device dialog is opened directly with the token and tenant id, without going through
		// the tenant list.
		Dialog devices = Dialogs.run(() -> new ManageDevicesDialog(TOKEN, t).setVisible(true));
		select(Dialogs.find(devices, JTable.class).get(0), 0);
		Dialog info = Dialogs.click(devices, "info");
		JTextField deveui = Dialogs.get(info, "tf_deveui");
		JTextField payload = Dialogs.get(info, "tf_payload");
		JTextField gateway = Dialogs.get(info, "tf_gatewayname");
		// The payload must first fill and then change within 12 s each time, which shows that
		// uplinks keep arriving while the dialog is open.
		assertTrue(TestApp.waitFor(12000, () -> !payload.getText().isEmpty()));
		String first = payload.getText();
		assertTrue(TestApp.waitFor(12000, () -> !payload.getText().equals(first)));
		assertEquals("70BC625D2525D964", deveui.getText());
		assertFalse(gateway.getText().isEmpty());
		assertNull(Dialogs.click(info, "close"));
		assertNull(Dialogs.click(devices, "close"));
	}

	@Test
	void vortexIsAddedFromItsPane() throws Exception
	{
		int t = tenant("vortex");
		MOR_VORTEX vortex = new MOR_VORTEX("VORTEX hall 4");
		vortex.setLora_Dev_EUI("70B3D57ED0000003");
		vortex.setLora_App_EUI(APP_EUI);
		vortex.setLora_App_Key(APP_KEY);
		// Gateway 1 is set on the device. The server row expects "C" at index 4, where direct
		// createDevice calls pass "A".
		vortex.setLora_gateway(1);
		SwingUtilities.invokeAndWait(() -> AirConfig.setDevice(vortex, false));

		Dialog d = Dialogs.click(AirConfig.getFrame(), "helium");
		JTable table = Dialogs.find(d, JTable.class).get(0);
		select(table, column(table, 1).indexOf("vortex"));
		JTextField tags = Dialogs.get(d, "tf_tags");
		SwingUtilities.invokeAndWait(() -> tags.setText("roof"));
		Dialog ok = Dialogs.click(d, "add");
		assertEquals(AirConfig.getLanguage().getProperty("AddVortexToHeliumDialogTHIS.CreateOK.Text"), Dialogs.message(ok));
		assertNull(Dialogs.answer(ok, JOptionPane.OK_OPTION));
		// After the success message is answered, the dialog is closed.
		assertFalse(d.isShowing());
		Object[] row = HeliumTools.getDeviceObjects(TOKEN, t)[0];
		assertEquals(Arrays.asList("VORTEX hall 4", "70B3D57ED0000003", APP_EUI, APP_KEY, "C", true, "roof"),
				Arrays.asList(row).subList(0, 7));
	}

	@Test
	void listsAllPagesAndFindsDeviceIdsInTheLastList()
	{
		int t = tenant("pages");
		// Five devices get the Dev EUIs ending in 0101 to 0105.
		for (int i = 1; i <= 5; i++)
			assertTrue(HeliumTools.createDevice("d" + i, t, APP_EUI, APP_KEY, "70B3D57ED000010" + i, null, TOKEN, "A"));
		Object[][] rows = HeliumTools.getDeviceObjects(TOKEN, t);
		// PAGE below 5 makes the server split the list into more than one page, so five rows show
		// that every page was read.
		assertTrue(HeliumStandIn.PAGE < 5);
		assertEquals(5, rows.length);
		assertEquals("d5", rows[4][0]);
		// getDeviceID searches the last list fetched and ignores the case of the EUI. After the
		// empty tenant is listed, the same EUI is no longer found.
		int id = HeliumTools.getDeviceID("70b3d57ed0000105");
		assertEquals("d5", HeliumTools.getDevice(TOKEN, t, id).getData().getName());
		assertEquals(-1, HeliumTools.getDeviceID("70B3D57ED0009999"));
		HeliumTools.getDeviceObjects(TOKEN, tenant("empty"));
		assertEquals(-1, HeliumTools.getDeviceID("70B3D57ED0000105"));
	}

	@Test
	void refusalsOfTheServerAreFailures()
	{
		// A wrong token, an unknown tenant id and a too-short app key each yield the empty or
		// failure value, not an exception.
		assertEquals(0, HeliumTools.getTenantObjects("wrong").length);
		assertFalse(HeliumTools.createTenant("intruder", "wrong"));
		assertFalse(HeliumTools.updateTenant(9999, "x", TOKEN));
		assertNull(HeliumTools.getDevice(TOKEN, 9999, 1));
		assertFalse(HeliumTools.createDevice("short key", tenant("refusals"), APP_EUI, "00", "70B3D57ED0000004", null, TOKEN, "A"));
	}
}
