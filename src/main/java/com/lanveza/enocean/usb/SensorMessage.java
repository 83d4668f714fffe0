/*
 * The TCMPacket constructor turns one received packet into registry updates, replies and console
 * output. It drops packets from AirConfig.enoceanID or with RSSI above Settings.MAX_SENSOR_RSSI,
 * then branches on the packet type and, for types 1, 3 and 10, on the RORG byte. Each branch works
 * out a profile string, a manufacturer ID or a numeric type code and passes this object to a
 * DeviceVectors add method, sometimes after sending a reply through AirConfig.sendRADIO. Type-7
 * telegrams are matched against the FU_ and MID_ constants, and type-2 responses print a status
 * line. The other members are getters over the wrapped packet plus static hex and big-endian bit
 * helpers.
 */
package com.lanveza.enocean.usb;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_SR06;
import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Properties;

/**
 * The object itself is handed to DeviceVectors, so the getters below read the packet it was built
 * from; serialVersionUID is fixed so serialized forms stay compatible across builds of this class.
 */
public class SensorMessage
  implements Serializable
{
  /**
   * Loaded once at class initialization; every user-facing text and the sdf pattern come from keys
   * in it, and a missing key gives null from getProperty.
   */
  private static Properties language = AirConfig.getLanguage();
  private static final long serialVersionUID = -3040968842753246796L;
  public static final int FU_AIRCONFIG = 2;
  /**
   * The constructor compares data[1] of type-7 telegrams with these values.
   */
  public static final int FU_NO_SRCDOTKO = 32; public static final int FU_NO_STCMSGSVRTKO = 34; public static final int FU_NO_STCMSGSVR_STKO = 33; public static final int FU_NO_REPEATER_TKO = 35; public static final int FU_NO_JOY_TKO = 36; public static final int FU_NO_STC_BAC3 = 57; public static final int FU_NO_STC_BAC4 = 64; public static final int FU_NO_STC_BACHub = 65; public static final int FU_NO_MOR_VOR = 66;
  /**
   * Of the MID_ values, the constructor compares data[3] of type-7 telegrams with MID_MES2 and
   * MID_TKO2.
   */
  public static final int MID_MES1 = 0;
  public static final int MID_MES2 = 41;
  public static final int MID_MES3 = 255;
  public static final int MID_TKO1 = 0; public static final int MID_TKO2 = 2;
  public static final int MID_PMDM = 98;
  public static final int DEVICE_MOTION = 0;
  public static final int DEVICE_RPW = 4;
  public static final int DEVICE_RS3 = 5; public static final int DEVICE_TKO_SR65_T = 3; public static final int DEVICE_TKO_SR65_TH = 4; public static final int DEVICE_TKO_SR65_LI = 5; public static final int DEVICE_TKO_SR65_DI = 6; public static final int DEVICE_TKO_SR06 = 7;
  /**
   * securityLevel starts at 0 and is read by getSecurity.
   */
  public static final int DEVICE_PMDM_VALVE = 1; private int securityLevel = 0;

  /**
   * Set in the RORG 165 learn branch and in the RORG 212 branch; empty after every other path.
   */
  private String profile = "";

  /**
   * For RORG 165 it is 11 bits of the data word starting at bit offset 13; for RORG 212 it is
   * data[3] as high byte and data[2] as low byte; 0 otherwise.
   */
  private int manuID = 0;

  /**
   * Null after the no-argument constructor; only getSignalStrength checks for that, so the other
   * getters need a packet.
   */
  private TCMPacket packet;

  private boolean isLearnPressed = false;

  SimpleDateFormat sdf = new SimpleDateFormat(language.getProperty("SensorMessage.DateFormat"));
  /**
   * Each constructor sets it to the creation time through Calendar.getInstance().
   */
  Calendar calendar;
  /**
   * These four colors are read once at class load and used as the output color for sent, received,
   * error and unsupported lines.
   */
  private static Color msgSent = AirConfig.getColor("mes.output.sndMessage");
  private static Color msgRcv = AirConfig.getColor("mes.output.rcvMessage");
  private static Color msgError = AirConfig.getColor("mes.output.errorMessage");
  private static Color msgUnsupported = AirConfig.getColor("mes.output.rcvUnsupportedMessage");

  public SensorMessage()
  {
    this.calendar = Calendar.getInstance();
  }

  /**
   * Only wraps the bytes; none of the dispatch of the TCMPacket constructor runs, so nothing is
   * registered or printed.
   */
  public SensorMessage(byte[] argByteArray)
  {
    this.calendar = Calendar.getInstance();

    this.packet = new TCMPacket(argByteArray);
  }

  /**
   * argERP2 only changes how RORG 246 data is mapped to profiles. Both early returns below leave
   * the packet stored in this object but register nothing.
   */
  public SensorMessage(TCMPacket argPacket, boolean argERP2)
  {
    this.calendar = Calendar.getInstance();

    this.packet = argPacket;
    if (argPacket.getSourceIDLong() == AirConfig.enoceanID) {
      return;
    }

    // The comparison is on the raw value from getRSSI, so any value greater than the setting ends
    // processing here.
    if (argPacket.getRSSI() > Settings.MAX_SENSOR_RSSI) {
      return;
    }
    // Types 1, 3 and 10 are dispatched on RORG; 165, 209, 210, 212, 213 and 246 are handled, and
    // any other RORG value does nothing.
    if ((this.packet.getType() == 1) || (this.packet.getType() == 3) | (this.packet.getType() == 10))
    {
      switch (this.packet.getRORG())
      {
      // 165 is 0xA5. Tests run in order: the fixed bytes -91, -91, -91, 8 with status 127, then a
      // sender already stored as TKO_Thanos, then the learn bit of data[3].
      case 165:
        if ((this.packet.getData()[0] == -91) && (this.packet.getData()[1] == -91) && (this.packet.getData()[2] == -91) && (this.packet.getData()[3] == 8) && (this.packet.getStatus() == 127))
        {
          // Same type code 410 as the TKO_Thanos branch below, told apart by 0 instead of 1 in the
          // fourth argument.
          DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), 2, 410, 0, this);
          return;
        }if ((DeviceVectors.getDevice(this.packet.getSourceIDLong()) instanceof TKO_Thanos)) {
          DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), 2, 410, 1, this);
          return;
        }if (isLearnButtonPressed(this.packet.getData()[3] & 0xFF))
        {
          // Packs data[0..3] big-endian, so data[0] becomes bits 31..24 and the readBits offsets
          // below count from data[0]'s top bit.
          int dataBytes = (this.packet.getData()[0] & 0xFF) << 24 | (this.packet.getData()[1] & 0xFF) << 16 | (this.packet.getData()[2] & 0xFF) << 8 | this.packet.getData()[3] & 0xFF;

          // Example: data 10 08 02 80 (hex) gives the first six bits 000100 = 4 and the next seven
          // 0000001 = 1, so the profile becomes "A5-04-01".
          this.profile = "A5-";
          this.profile += Tools.toHexString(readBits(dataBytes, 0, 6), 2);
          this.profile += "-";
          this.profile += Tools.toHexString(readBits(dataBytes, 6, 7), 2);
          this.profile = this.profile.toUpperCase();

          // These two fixed words replace the parsed profile. manuID is still read afterwards from
          // the same word: FF F8 02 80 gives 2 and FF F8 29 80 gives 41, the manufacturers tested
          // below.
          if (((this.packet.getData()[0] & 0xFF) == 255) && ((this.packet.getData()[1] & 0xFF) == 248) && ((this.packet.getData()[2] & 0xFF) == 2) && ((this.packet.getData()[3] & 0xFF) == 128))
          {
            this.profile = "D1-02-01";
          }
          else if (((this.packet.getData()[0] & 0xFF) == 255) && ((this.packet.getData()[1] & 0xFF) == 248) && ((this.packet.getData()[2] & 0xFF) == 41) && ((this.packet.getData()[3] & 0xFF) == 128))
          {
            this.profile = "FF-FF-00";
          }

          this.manuID = readBits(dataBytes, 13, 11);

          // A profile DeviceVectors does not know is stored under the generic "4BS" label with
          // manufacturer 0 and the flag false, like a telegram without the learn bit.
          if (DeviceVectors.getProfile(this.profile) == null) {
            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "4BS", this, false, 0);
          }
          else {
            // Only sender IDs below 0xFF000000 enter the reply branches. Higher IDs with a known
            // profile are registered after them.
            if ((this.packet.getSourceIDLong() < 4278190080L) && (this.profile.equals("A5-20-01")) && (this.manuID == 10))
            {
              // The reply is built only while pane 16 is shown; the addSensor call after it runs
              // on any pane.
              if (AirConfig.getPaneID() == 16) {
                // The three manufacturer branches differ only in command[0] and command[1]; bytes
                // 4 to 6 are -1, 12, -1 in each.
                byte[] command = new byte[8];
                command[0] = 0;
                command[1] = -96;
                command[2] = 0;
                command[3] = 0;
                command[4] = -1;
                command[5] = 12;
                command[6] = -1;
                command[7] = 0;

                // No reply while AirConfig has a command waiting for this sender. When
                // md15AnswerAllowed is false, the first matching telegram only sets it to true, so
                // replies go out from the next matching telegram on.
                if ((!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong())) && (AirConfig.getPaneID() == 16)) {
                  // The reply uses RORG 209 and is addressed to the sender's ID.
                  if (AirConfig.md15AnswerAllowed) AirConfig.sendRADIO(209, this.packet.getSourceIDLong(), command, (byte)0); else {
                    AirConfig.md15AnswerAllowed = true;
                  }
                }

              }

              // Registered with the parsed manufacturer and profile and the flag true, whether or
              // not a reply went out.
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), this.manuID, this.profile, this, true, 0);
              return;
            }

            // Same flow for manufacturer 2; only command[1] differs (32 instead of -96).
            if ((this.packet.getSourceIDLong() < 4278190080L) && (this.profile.equals("A5-20-01")) && (this.manuID == 2))
            {
              if (AirConfig.getPaneID() == 16) {
                byte[] command = new byte[8];
                command[0] = 0;
                command[1] = 32;
                command[2] = 0;
                command[3] = 0;
                command[4] = -1;
                command[5] = 12;
                command[6] = -1;
                command[7] = 0;

                if ((!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong())) && (AirConfig.getPaneID() == 16)) {
                  if (AirConfig.md15AnswerAllowed) AirConfig.sendRADIO(209, this.packet.getSourceIDLong(), command, (byte)0); else {
                    AirConfig.md15AnswerAllowed = true;
                  }
                }

              }

              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), this.manuID, this.profile, this, true, 0);
              return;
            }

            // Same flow for manufacturer 41, with command[0] 2 and command[1] -112.
            if ((this.packet.getSourceIDLong() < 4278190080L) && (this.profile.equals("A5-20-01")) && (this.manuID == 41))
            {
              if (AirConfig.getPaneID() == 16) {
                byte[] command = new byte[8];
                command[0] = 2;
                command[1] = -112;
                command[2] = 0;
                command[3] = 0;
                command[4] = -1;
                command[5] = 12;
                command[6] = -1;
                command[7] = 0;

                if ((!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong())) && (AirConfig.getPaneID() == 16)) {
                  if (AirConfig.md15AnswerAllowed) AirConfig.sendRADIO(209, this.packet.getSourceIDLong(), command, (byte)0); else {
                    AirConfig.md15AnswerAllowed = true;
                  }
                }

              }

              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), this.manuID, this.profile, this, true, 0);
              return;
            }

            // Every other known profile, and any sender ID of 0xFF000000 or above, is registered
            // the same way without a reply.
            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), this.manuID, this.profile, this, true, 0);
            return;
          }
        }
        else {
          // Bit 3 of data[3] is set here, so this is treated as a plain data telegram and stored
          // under "4BS" with the flag false.
          DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "4BS", this, false, 0);
        }
        // Breaking out of the switch leads to the end of the constructor, the same as returning.
        break;
      // RORG 209 goes to addMSCMessage with no test on its data.
      case 209:
        DeviceVectors.addMSCMessage(this.packet.getSourceIDLong(), this);
        return;
      case 210:
        // Header tests on data[0] and data[1] come first, several with an exact data length; the
        // stored device types 503 and 601 are consulted only when none match. Each header match is
        // skipped while a command is waiting for the sender.
        if (((this.packet.getData()[0] == 41) || (this.packet.getData()[0] == 2)) && (this.packet.getData()[1] == 0)) {
          if (!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong()))
          {
            // data[0] (41 or 2) is passed on as the ID argument with type code 103.
            DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[0], 103, 0, this);
          }
        } else if ((this.packet.getData()[0] == 2) && (this.packet.getData()[1] == 3) && (this.packet.getData().length == 9)) {
          if (!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong()))
          {
            DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[0], 406, 0, this);
          }
        } else if ((this.packet.getData()[0] == 2) && (this.packet.getData()[1] == 4) && (this.packet.getData().length == 9)) {
          if (!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong()))
          {
            DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[0], 407, 0, this);
          }
        } else if ((this.packet.getData()[0] == 2) && (this.packet.getData()[1] == 5) && (this.packet.getData().length == 6)) {
          if (!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong()))
          {
            DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[0], 408, 0, this);
          }
        } else if ((this.packet.getData()[0] == 2) && (this.packet.getData()[1] == 6) && (this.packet.getData().length == 5)) {
          if (!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong()))
          {
            DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[0], 409, 0, this);
          }
        } else if ((this.packet.getData()[0] == 2) && (this.packet.getData()[1] == 7) && (this.packet.getData().length == 13)) {
          if (!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong())) {
            // Registers type 411 and then also a sensor using getInputProfile; the cast requires
            // DeviceVectors to hold a TKO_SR06 for this ID at that point.
            DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[0], 411, 0, this);

            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 2, ((TKO_SR06)DeviceVectors.getSmartSensor(this.packet.getSourceIDLong())).getInputProfile(), this, true, 0);
          }

        }
        else if ((this.packet.getData()[0] == 98) && (this.packet.getData()[1] == 1)) {
          if (!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong())) {
            // data[0] 98 equals MID_PMDM, so the ID argument passed here is 98.
            DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[0], 601, 0, this);
          }
        }
        else if (DeviceVectors.getDeviceType(this.packet.getSourceIDLong()) == 503)
        {
          // For a stored type 503, a two-byte zero RORG 210 reply is sent and the message is
          // queued with addVLDMessage, both only while pane 34 is shown.
          if ((!AirConfig.checkWaitingCommand(this.packet.getSourceIDLong())) && (AirConfig.getPaneID() == 34))
          {
            AirConfig.sendRADIO(210, this.packet.getSourceIDLong(), new byte[2], (byte)0);
          }if (AirConfig.getPaneID() == 34) {
            DeviceVectors.addVLDMessage(this.packet.getSourceIDLong(), this);
          }
        }
        else if (DeviceVectors.getDeviceType(this.packet.getSourceIDLong()) == 601) {
          // A stored type 601 whose telegram lacks the 98/1 header still registers as type 601
          // with ID 98.
          DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), 98, 601, 0, this);
        }
        else {
          // Anything else is stored under the generic "VLD" label with manufacturer 0 and the flag
          // false.
          DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "VLD", this, false, 0);
        }

        // Every RORG 210 path returns here.
        return;
      case 212:
        // The profile reads data[6], data[5], data[4] in that order, e.g. D2, 10, 01 gives
        // "D2-10-01".
        this.profile = Tools.toHexString(this.packet.getData()[6]);
        this.profile += "-";
        this.profile += Tools.toHexString(this.packet.getData()[5]);
        this.profile += "-";
        this.profile += Tools.toHexString(this.packet.getData()[4]);
        this.profile = this.profile.toUpperCase();

        // Example: data[3] 0x00 and data[2] 0x0B give manuID 11.
        this.manuID = ((this.packet.getData()[3] & 0xFF) << 8 | this.packet.getData()[2] & 0xFF);

        // A reply is sent only on pane 29 for D2-10-01/02 or on pane 34 for D2-10-30/31, to IDs
        // below 0xFF000000 not yet stored as smart sensors. The replies differ only in byte 4,
        // which repeats the profile's last byte: 1, 2, 48 and 49 are 0x01, 0x02, 0x30 and 0x31.
        if ((AirConfig.getPaneID() == 29) && ((this.profile.equals("D2-10-01")) || (this.profile.equals("D2-10-02"))) && (this.packet.getSourceIDLong() < 4278190080L) && (DeviceVectors.getSmartSensor(this.packet.getSourceIDLong()) == null))
        {
          if (this.profile.equals("D2-10-01"))
            AirConfig.sendRADIO(212, this.packet.getSourceIDLong(), new byte[] { -111, 2, 10, 0, 1, 16, -46 }, (byte)0);
          else if (this.profile.equals("D2-10-02")) {
            AirConfig.sendRADIO(212, this.packet.getSourceIDLong(), new byte[] { -111, 2, 10, 0, 2, 16, -46 }, (byte)0);
          }
          DeviceVectors.addUTEMessage(this.packet.getSourceIDLong(), this.profile);
        } else if ((AirConfig.getPaneID() == 34) && ((this.profile.equals("D2-10-30")) || (this.profile.equals("D2-10-31"))) && (this.packet.getSourceIDLong() < 4278190080L) && (DeviceVectors.getSmartSensor(this.packet.getSourceIDLong()) == null))
        {
          if (this.profile.equals("D2-10-30")) {
            AirConfig.sendRADIO(212, this.packet.getSourceIDLong(), new byte[] { -111, 2, 10, 0, 48, 16, -46 }, (byte)0);
          } else if (this.profile.equals("D2-10-31"))
            AirConfig.sendRADIO(212, this.packet.getSourceIDLong(), new byte[] { -111, 2, 10, 0, 49, 16, -46 }, (byte)0);
          DeviceVectors.addUTEMessage(this.packet.getSourceIDLong(), this.profile);
        }
        else if ((this.profile.startsWith("D1-30")) && (this.packet.getSourceIDLong() < 4278190080L) && (DeviceVectors.getSmartSensor(this.packet.getSourceIDLong()) == null)) {
          DeviceVectors.addUTEMessage(this.packet.getSourceIDLong(), this.profile);
        }

        // Every RORG 212 telegram, with or without a reply, is then registered with the flag true.
        DeviceVectors.addSensor(this.packet.getSourceIDLong(), 212, this.manuID, this.profile, this, true, 0);
        return;
      case 213:
        // The learn bit of data[0] only picks the flag; the profile is always "D5-00-01" and the
        // manufacturer 0.
        if (isLearnButtonPressed(this.packet.getData()[0] & 0xFF))
          DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "D5-00-01", this, true, 0);
        else
          DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "D5-00-01", this, false, 0);
        break;
      case 246:
        // manuID is reset to 0; argERP2 picks between bit tests on data[0] and exact value tables.
        this.manuID = 0;

        if (argERP2) {
          // 192 is 0xC0, so any value with both top bits set matches here before the bit tests
          // below.
          if ((argPacket.getData()[0] & 0xFF) >= 192) {
            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-10-01", this, false, 0);

          }
          else if ((Tools.testBit(argPacket.getData()[0], 0)) || (Tools.testBit(argPacket.getData()[0], 1)))
          {
            // Bits 0 or 1 give the last argument 0, bits 2 or 3 give 1; any other nonzero value
            // maps to "F6-04-02", and data[0] of 0 registers nothing.
            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-04", this, false, 0);
          }
          else if ((Tools.testBit(argPacket.getData()[0], 2)) || (Tools.testBit(argPacket.getData()[0], 3)))
          {
            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-04", this, false, 1);
          }
          else if (argPacket.getData()[0] != 0) {
            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-04-02", this, false, 1);
          }
        }
        else
        {
          // Without ERP2 the same top-bits test gives "F6-10-00" instead of "F6-10-01".
          if ((this.packet.getData()[0] & 0xFF) >= 192) {
            DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-10-00", this, false, 0);
          }
          else if (AirConfig.frequency == 902) {
            switch (this.packet.getData()[0]) {
            case 16:
              if (this.packet.getStatus() == 160) {
                DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-04-01", this, false, 1);
              }
              else
              {
                DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-02", this, false, 0);
              }
              break;
            case 17:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-05-01", this, false, 1);
              break;
            case 48:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-02", this, false, 0);
              break;
            case 80:
            case 112:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-02", this, false, 1);
              break;
            case 0:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-04-01", this, false, 1);
            }

          }
          else if (AirConfig.frequency == 868)
            switch (this.packet.getData()[0]) {
            case 16:
              if (this.packet.getStatus() == 32) {
                DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-04-01", this, false, 1);
              }
              else
              {
                DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-01", this, false, 0);
              }
              break;
            case 17:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-05-01", this, false, 1);
              break;
            case 48:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-01", this, false, 0);
              break;
            case 80:
            case 112:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-02-01", this, false, 1);
              break;
            case 0:
              DeviceVectors.addSensor(this.packet.getSourceIDLong(), this.packet.getRORG(), 0, "F6-04-01", this, false, 1);
            }
        }
      }
    }
    else if (this.packet.getType() == 7) {
      // Only broadcast (0xFFFFFFFF) or this chip's ID is handled. Once a sender has sent the exact
      // 8-byte pattern below, all of its later type-7 messages are dropped.
      if ((this.packet.getDestinationIDLong() == 4294967295L) || (this.packet.getDestinationIDLong() == AirConfig.getChipID()))
      {
        // Senders already marked as another USB device are dropped before any output.
        if (DeviceVectors.isOtherUSB(this.packet.getSourceIDLong())) return;

        // The length is checked first, so only 8-byte payloads are compared with the marker
        // pattern.
        if (this.packet.getDataLength() == 8) {
          byte[] data = this.packet.getData();
          if (Arrays.equals(data, new byte[] { 0, 1, 7, -1, 0, 0, 0, 41 })) {
            DeviceVectors.addOtherUSB(this.packet.getSourceIDLong());
            return;
          }
        }if (Settings.DEBUG) {
          // In debug mode the raw payload is printed in grey before any matching.
          AirConfig.addOutput("RCV << " + Tools.toHexString(this.packet.getData()) + " <<", 12, Color.GRAY, true, true);
        }

        // data[3] selects the family and data[1] the function. data[4] is passed on as 0..255.
        // Telegrams with a nonzero data[2] or another data[3] produce no output.
        if ((this.packet.getData()[2] == 0) && (this.packet.getData()[3] == MID_MES2))
        {
          // Both families require data[0] to be 2, and the ID argument passed on is data[3]
          // itself, 41 here.
          if (this.packet.getData()[0] == 2) {
            if (this.packet.getData()[1] == FU_NO_STC_BAC3)
            {
              // Function 57 maps to type code 123; any other function in this family prints the
              // unsupported text.
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 123, this.packet.getData()[4] & 0xFF, this);
            }
            else {
              AirConfig.addOutput(language.getProperty("SensorMessage.unsupportedAC"), 12, msgUnsupported, true, true);
            }
          }
          else
            AirConfig.addOutput(language.getProperty("SensorMessage.unsupportedAC"), 12, msgUnsupported, true, true);
        }
        else if ((this.packet.getData()[2] == 0) && (this.packet.getData()[3] == MID_TKO2)) {
          // Function numbers map to type codes as 32 to 401, 34 to 403, 33 to 405, 35 to 404, 36
          // to 412, 64 to 125, 65 to 127 and 66 to 128.
          if (this.packet.getData()[0] == 2) {
            if (this.packet.getData()[1] == FU_NO_SRCDOTKO)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 401, this.packet.getData()[4] & 0xFF, this);
            }
            else if (this.packet.getData()[1] == FU_NO_STCMSGSVRTKO)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 403, this.packet.getData()[4] & 0xFF, this);
            }
            else if (this.packet.getData()[1] == FU_NO_STCMSGSVR_STKO)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 405, this.packet.getData()[4] & 0xFF, this);
            }
            else if (this.packet.getData()[1] == FU_NO_REPEATER_TKO)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 404, this.packet.getData()[4] & 0xFF, this);
            }
            else if (this.packet.getData()[1] == FU_NO_JOY_TKO)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 412, this.packet.getData()[4] & 0xFF, this);
            }
            else if (this.packet.getData()[1] == FU_NO_STC_BAC4)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 125, this.packet.getData()[4] & 0xFF, this);
            }
            else if (this.packet.getData()[1] == FU_NO_STC_BACHub)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 127, this.packet.getData()[4] & 0xFF, this);
            }
            else if (this.packet.getData()[1] == FU_NO_MOR_VOR)
            {
              DeviceVectors.addMESDevice(this.packet.getSourceIDLong(), this.packet.getData()[3], 128, this.packet.getData()[4] & 0xFF, this);
            }
            else {
              AirConfig.addOutput(language.getProperty("SensorMessage.unsupportedAC"), 12, msgUnsupported, true, true);
            }
          }
          else
            AirConfig.addOutput(language.getProperty("SensorMessage.unsupportedAC"), 12, msgUnsupported, true, true);
        }
      }
    }
    else if (this.packet.getType() == 2) {
      // data[0] of a type-2 response selects the text: 0 prints the sent line in size 10 with
      // false as the first flag, 1 to 4 print error lines, and any other code is shown in hex
      // between Response1 and Response2.
      switch (this.packet.getData()[0])
      {
      case 0:
        AirConfig.addOutput(language.getProperty("SensorMessage.MessageSent"), 10, msgSent, false, true);

        break;
      case 1:
        AirConfig.addOutput(language.getProperty("SensorMessage.ErrorSendingMessage"), 12, msgError, true, true);

        break;
      case 2:
        AirConfig.addOutput(language.getProperty("SensorMessage.FunctionNotSupported"), 12, msgError, true, true);

        break;
      case 3:
        AirConfig.addOutput(language.getProperty("SensorMessage.ParameterError"), 12, msgError, true, true);

        break;
      case 4:
        AirConfig.addOutput(language.getProperty("SensorMessage.MemoryAccessDenied"), 12, msgError, true, true);

        break;
      default:
        AirConfig.addOutput(language.getProperty("SensorMessage.Response1") + Tools.toHexString(this.packet.getData()[0]) + language.getProperty("SensorMessage.Response2"), 12, msgRcv, true, false);
      }

    }
    else if (this.packet.getType() != 6)
    {
      // Type 6 falls through silently; any other unhandled type prints this to standard error.
      System.err.println("Not supported");
    }
  }

  /**
   * Returns the stored reference, so changes to it show in every getter.
   */
  public TCMPacket getTCMPacket()
  {
    return this.packet;
  }

  public int getOrgByte()
  {
    return this.packet.getRORG();
  }

  public long getObjectID() {
    return this.packet.getSourceIDLong();
  }

  public int getHeaderID()
  {
    return this.packet.getHeader();
  }

  public int getStatus()
  {
    return this.packet.getStatus();
  }

  public long getDatum_uhrzeit()
  {
    return this.packet.getTimestamp();
  }

  /**
   * Reads one byte as unsigned, e.g. -1 gives 255; start must be a valid index.
   */
  public static int byteArrToInt(byte[] ar, int start) {
    int result = 0;
    result = ar[start] & 0xFF;
    return result;
  }

  /**
   * Big-endian, four bytes from start. The first byte is widened to long before shifting, so FF 00
   * 00 00 gives 4278190080 rather than a negative number, and results stay in 0..4294967295.
   */
  public static long byteArrToLong(byte[] ar, int start) {
    long result = 0L;

    result = (long)(ar[start] & 0xFF) << 24 | (ar[(start + 1)] & 0xFF) << 16 | (ar[(start + 2)] & 0xFF) << 8 | ar[(start + 3)] & 0xFF;

    return result;
  }

  /**
   * Builds "bapid#hex#millis", e.g. bapid 5 with bytes 1 and -1 gives "5#01ff#" followed by the
   * current time in milliseconds.
   */
  public static String reformMessage(byte[] message, long bapid)
  {
    StringBuffer newMessage = new StringBuffer(100);
    newMessage.append(String.valueOf(bapid));
    newMessage.append('#');
    newMessage.append(getHexString(message));
    newMessage.append('#');
    newMessage.append(String.valueOf(System.currentTimeMillis()));

    return newMessage.toString();
  }

  public static String getHexString(byte[] bs)
  {
    StringBuffer ret = new StringBuffer(bs.length);

    for (int i = 0; i < bs.length; i++) {
      // Adding 256 forces three hex digits and substring(1) drops the leading 1, e.g. 256 + 10 =
      // 0x10a gives "0a", so each byte yields two lowercase digits.
      String hex = Integer.toHexString(256 + (bs[i] & 0xFF)).substring(1);
      ret.append((hex.length() < 2 ? "0" : "") + hex);
    }

    return ret.toString();
  }

  /**
   * Offset counts from the most significant bit, so offset 0 is bit 31. Example: 0x08280000 read
   * at (0,6) gives 2 and at (6,7) gives 5, which the constructor turns into "A5-02-05". Throws
   * ArrayIndexOutOfBoundsException when offset is outside 0..31 or the range passes bit 31. Length
   * 0 returns 0.
   */
  public static int readBits(int data, int offset, int length)
  {
    if ((offset + length > 32) || (offset < 0) || (offset > 31)) throw new ArrayIndexOutOfBoundsException();

    int bitposition = 31 - offset;
    int result = 0;

    for (int i = 0; i < length; i++) {
      result = result << 1 | data >> bitposition & 0x1;
      bitposition--;
    }

    return result;
  }

  /**
   * Offset 0 is bit 7 here. Example: (byte) 0xB4 is 10110100, and offset 2 with length 3 reads 110
   * = 6. Sign extension does not matter because each shifted bit is masked with 1.
   */
  public static int readBits(byte data, int offset, int length)
  {
    if ((offset + length > 8) || (offset < 0) || (offset > 7)) throw new ArrayIndexOutOfBoundsException();

    int bitposition = 7 - offset;
    int result = 0;

    for (int i = 0; i < length; i++) {
      result = result << 1 | data >> bitposition & 0x1;
      bitposition--;
    }

    return result;
  }

  /**
   * Bit i is taken from byte i / 8, most significant bit first, e.g. bytes 0x0F 0xF0 read at
   * offset 4 with length 8 give 255. An index past the end prints a stack trace and returns the
   * bits read so far, and more than 64 bits shift the earliest ones out.
   */
  public long readBits(byte[] data, int offset, int length)
  {
    long result = 0L;
    try {
      for (int i = offset; i < length + offset; i++)
      {
        int byteIndex = i / 8;

        int bitIndex = i % 8;

        int bitposition = 7 - bitIndex;
        result = result << 1 | data[byteIndex] >> bitposition & 0x1;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns 0 when no packet is held.
   */
  public int getSignalStrength()
  {
    if (this.packet != null) {
      return this.packet.getRSSI();
    }
    return 0;
  }

  public int getDataLength()
  {
    return this.packet.getDataLength();
  }

  /**
   * True when bit 3 (0x08) is clear, e.g. 0x80 gives true and 0x08 false.
   */
  public boolean isLearnButtonPressed(int argByte)
  {
    if ((argByte & 0x8) == 0) {
      return true;
    }

    return false;
  }

  public String getSecurity()
  {
    // The leading "" makes '0' and 'x' append as characters instead of being added as numbers.
    return "" + '0' + 'x' + Tools.toHexString(this.securityLevel, 2);
  }

  public String getDestination() {
    // Same prefix rule as getSecurity, applied to the packet's destination ID.
    return "" + '0' + 'x' + Tools.toHexString(this.packet.getDestinationID());
  }

  public boolean isLearnPressed()
  {
    return this.isLearnPressed;
  }

  public byte[] getData() {
    return this.packet.getData();
  }
}
