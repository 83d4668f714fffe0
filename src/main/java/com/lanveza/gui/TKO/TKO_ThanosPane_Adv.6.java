package com.lanveza.gui.TKO;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.util.Properties;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class TKO_ThanosPane_Adv implements DevicePane, ActionListener, DocumentListener
{
	private static Properties language = AirConfig.getLanguage();
	/**
	 * The JVM-local flavor carries the dragged objects within the same JVM. canImport accepts only
	 * this flavor, so plain text drops are refused.
	 */
	private DataFlavor objectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", "Local Object");
	
	/** Custom Transfer Handler for Drag&Drop of actuators into the receiver ID fields */
	final class CustomTransferHandlerReceiver extends TransferHandler
	{
		@Override
		public final int getSourceActions(JComponent c)
		{
			return COPY_OR_MOVE;
		}
		@Override
		public final Transferable createTransferable(JComponent c)
		{
			return new StringSelection(((JTextComponent) c).getSelectedText());
		}
		@Override
		public final void exportDone(JComponent c, Transferable t, int i)
		{
			// A MOVE removes the dragged selection from the source field. A COPY leaves it in
			// place.
			if (i == MOVE)
			{
				((JTextComponent) c).replaceSelection("");
			}
		}
		@Override
		public final boolean canImport(TransferHandler.TransferSupport info)
		{
			// check that the data to import is what we expect
			return info.isDataFlavorSupported(objectFlavor);
		}
		@Override
		public final boolean importData(TransferHandler.TransferSupport info)
		{
			try
			{
				Transferable t;
				Object o;
				if ((t = info.getTransferable()).isDataFlavorSupported(objectFlavor))
				{
					if ((o = t.getTransferData(objectFlavor)) instanceof Object[])
					{
						Object[] oa=(Object[])o;
						for (int i=0;i<oa.length;i++)
						{
							// Only the first Sensor in the dropped array decides the result,
							// because both branches return.
							if (oa[i] instanceof Sensor)
							{
								Sensor s = (Sensor) oa[i];
								int idx = -1;
								// Picks the last visible panel among the first 20, so the panel
								// arrays need at least 20 entries. If no panel is visible, idx
								// stays -1 and the drop ends in the catch below.
								for (int j = 0; j < 20; j++)
								{
									if (panelActuatorArray[j].isVisible())
									{
										idx = j;
									}
								}
								String profile=s.getProfile();
								// Only profiles starting with "A5-20-" are accepted as actuators.
								// Any other profile refuses the drop.
								if (profile.startsWith("A5-20-"))
								{
									tfReceiverIDArray[idx].setText(s.getHexID(false));
									return true;
								}
								else
								{
									return false;
								}
							}
						}
					}
					else
					{
						return false;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
			return false;
		}
	};
	
	@Override
	public final boolean checkValues()
	{
		return true;
	}

	public static TKO_Thanos device = null;
	@Override
	public final JComboBox<String> getChannelSelector()
	{
		return null;
	}
	@Override
	public final JCheckBox getChannelCheckBox()
	{
		return null;
	}
	private JTextField[] tfSensorORGArray;
	private JTextField[] tfSensorFUNCArray;
	private JTextField[] tfSensorTYPEArray;
	private JTextField[] tfSensorIDArray;
	private JPanel[] panelSensorArray;
	
	private JTextField[] tfReceiverIDArray;
	private JPanel[] panelActuatorArray;
	@Override
	public void changedUpdate(DocumentEvent arg0)
	{
	}

	@Override
	public void insertUpdate(DocumentEvent arg0)
	{
	}

	@Override
	public void removeUpdate(DocumentEvent arg0)
	{
	}
	
	@Override
	public final void setDeviceVisible(boolean argVisible)
	{
		if (device != null)
		{
			device.setVisible(argVisible);
		}
	}
	@Override
	public final void setLanguage()
	{
		// The device is dropped on a language change, and setDeviceVisible then does nothing until
		// it is set again.
		device = null;
		language = AirConfig.getLanguage();
	}
	@Override
	public final void deviceAdded()
	{
	}

	/** Custom Transfer Handler for Drag&Drop with Sensor list */
	final class CustomTransferHandlerID extends TransferHandler
	{
		@Override
		public final int getSourceActions(JComponent c)
		{
			return COPY_OR_MOVE;
		}
		@Override
		public final Transferable createTransferable(JComponent c)
		{
			return new StringSelection(((JTextComponent) c).getSelectedText());
		}
		@Override
		public final void exportDone(JComponent c, Transferable t, int i)
		{
			if (i == MOVE)
			{
				((JTextComponent) c).replaceSelection("");
			}
		}
		@Override
		public final boolean canImport(TransferHandler.TransferSupport info)
		{
			// check that the data to import is what we expect
			return info.isDataFlavorSupported(objectFlavor);
		}
		@Override
		public final boolean importData(TransferHandler.TransferSupport info)
		{
			try
			{
				Transferable t;
				Object o;
				if ((t = info.getTransferable()).isDataFlavorSupported(objectFlavor))
				{
					if ((o = t.getTransferData(objectFlavor)) instanceof Object[])
					{
						Object[] oa=(Object[])o;
						for (int i=0;i<oa.length;i++)
						{
							if (oa[i] instanceof Sensor)
							{
								Sensor s = (Sensor) oa[i];
								int idx = -1;
								for (int j = 0; j < 20; j++)
								{
									if (panelSensorArray[j].isVisible())
									{
										idx = j;
									}
								}
								String profile=s.getProfile();
								// device is static and cleared by setLanguage(). While it is null,
								// this call throws, and the catch refuses the drop.
								if (device.isSupported(profile))
								{
									tfSensorIDArray[idx].setText(s.getHexID(false));
									// Splits a profile such as "A5-20-01" into ORG "A5" (0-2),
									// FUNC "20" (3-5) and TYPE "01" (from 6).
									tfSensorORGArray[idx].setText(profile.substring(0, 2));
									tfSensorFUNCArray[idx].setText(profile.substring(3,5));
									tfSensorTYPEArray[idx].setText(profile.substring(6));
									return true;
								}
								else
								{
									return false;
								}
							}
						}
					}
					else
					{
						return false;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
			return false;
		}
	}
}
