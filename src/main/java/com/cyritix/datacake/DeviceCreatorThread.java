/*
 * Registers a device off the event thread and then adds its fields, decoder and downlinks, reading
 * its inputs from the package-private widgets of an AddDeviceDialog. It then closes the wait
 * window and reports the outcome.
 */
package com.cyritix.datacake;

import com.lanveza.gui.AirConfig;

import javax.swing.JOptionPane;

final class DeviceCreatorThread extends Thread
{
  private AddDeviceDialog dialog;

  DeviceCreatorThread(AddDeviceDialog argDialog)
  {
    this.dialog = argDialog;
  }

  @Override
  public final void run()
  {
    // Create the device
    boolean ok = false;
    // The plan text is lowercased before it is sent; if creation fails, ok stays false and none of
    // the later steps run.
    if (DataCakeTools.createDevice(
        ((String) dialog.cb_plan.getSelectedItem()).toLowerCase(),
        dialog.tf_name.getText(),
        dialog.vortex.getLoRa_Dev_EUI(),
        dialog.network_Server))
    {
      // Created OK, now create config fields
      if (dialog.cb_ConfigFields.isSelected())
      {
        ok = DataCakeTools.createVORTEXFields(dialog.vortex);
      } else
      {
        ok = true;
      }

      if (ok)
      {
        // A heartbeat above 0 selects the status variants of the decoder and field calls.
        if (dialog.vortex.getHeartBeatEnOcean() > 0)
        {
          // && stops at the first false, so the fields are not added when the decoder call fails.
          ok = DataCakeTools.addPayloadDecoderWithStatus(dialog.cb_Decoder.getSelectedIndex())
            && DataCakeTools.addFieldsWithStatus(dialog.vortex.createList(), dialog.cb_Downlinks.isSelected());
        } else
        {
          ok = DataCakeTools.addPayloadDecoder(dialog.cb_Decoder.getSelectedIndex())
            && DataCakeTools.addFields(dialog.vortex.createList(), dialog.cb_Downlinks.isSelected());
        }
      }
      
      if ((ok) && (dialog.cb_Downlinks.isSelected()))
      {
        ok = DataCakeTools.createVORTEXDownlinks();
      }
    }
    // Runs for every outcome and clears waitWindow, which lets the dialog start another run.
    dialog.waitWindow.setVisible(false);
    dialog.waitWindow.dispose();
    dialog.waitWindow = null;

    if (ok)
    {
      JOptionPane.showMessageDialog(AirConfig.getFrame(), AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateOK.Text"),
          AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateOK.Title"), JOptionPane.PLAIN_MESSAGE);

      dialog.setVisible(false);
      dialog.dispose();
    } else
    {
      // On failure the dialog stays open, so the user can change the inputs and press Add again.
      JOptionPane.showMessageDialog(AirConfig.getFrame(), AddDeviceDialog.language.getProperty("AddDeviceDialog.DeviceError.Text"),
          AddDeviceDialog.language.getProperty("AddDeviceDialog.DeviceError.Title"), JOptionPane.ERROR_MESSAGE);
    }
  }
}
