/*
 * Renders each entry of a Swing list of EnOcean devices as one reused label that shows an icon, a
 * description and an ID, coloured by the entry's state. For each visible row the list calls
 * getListCellRendererComponent, which picks a branch by the value's runtime type. It tests
 * SmartDevice, then SmartSensor, then EnOceanDevice, and rewrites icon, font, text, tooltip,
 * colours and border before returning the same label. All colours come from AirConfig keys read
 * once, when the renderer is built, into instance fields shared by every row.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EnOceanDevice;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.SmartSensor;
import com.lanveza.tools.ImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * One label instance paints every row, so each call must set every property it relies on; anything
 * left unset keeps the value from the row painted before it.
 */
public final class Driver_ScrollPaneCellRenderer extends JLabel implements ListCellRenderer<Object>
{
   /**
    * JLabel is Serializable, so a fixed serialVersionUID keeps the serialized form of this
    * subclass stable.
    */
   private static final long serialVersionUID = 6562387169729211269L;

   /**
    * Each colour field is filled from its AirConfig key once, when the renderer is constructed,
    * and no code here reassigns it. Changes to the configuration after that do not reach an
    * existing renderer. Every state has a selected and a notSelected pair of background and
    * foreground.
    */
   private Color            selectedBackground          = AirConfig.getColor("mes.list.background.selected");

   private Color            selectedForeground          = AirConfig.getColor("mes.list.foreground.selected");

   private Color            unselectedBackground        = AirConfig.getColor("mes.list.background.notSelected");

   private Color            unselectedForeground        = AirConfig.getColor("mes.list.foreground.notSelected");

   private Color            learnSelectedBackground     = AirConfig.getColor("mes.list.background.lrn.selected");

   private Color            learnSelectedForeground     = AirConfig.getColor("mes.list.foreground.lrn.selected");

   private Color            learnUnselectedBackground   = AirConfig.getColor("mes.list.background.lrn.notSelected");

   private Color            learnUnselectedForeground   = AirConfig.getColor("mes.list.foreground.lrn.notSelected");

   private Color            highlightSelectedBackground = AirConfig.getColor("mes.list.background.highlight.selected");

   private Color            highlightSelectedForeground = AirConfig.getColor("mes.list.foreground.highlight.selected");

   private Color            highlightUnselectedBackground = AirConfig.getColor("mes.list.background.highlight.notSelected");

   private Color            highlightUnselectedForeground = AirConfig.getColor("mes.list.foreground.highlight.notSelected");

   private Color            waitingSelectedBackground   = AirConfig.getColor("mes.list.background.waiting.selected");

   private Color            waitingSelectedForeground   = AirConfig.getColor("mes.list.foreground.waiting.selected");

   private Color            waitingUnselectedBackground = AirConfig.getColor("mes.list.background.waiting.notSelected");

   private Color            waitingUnselectedForeground = AirConfig.getColor("mes.list.foreground.waiting.notSelected");

   private Color            codeSelectedBackground      = AirConfig.getColor("mes.list.background.code.selected");

   private Color            codeSelectedForeground      = AirConfig.getColor("mes.list.foreground.code.selected");

   private Color            codeUnselectedBackground    = AirConfig.getColor("mes.list.background.code.notSelected");

   private Color            codeUnselectedForeground    = AirConfig.getColor("mes.list.foreground.code.notSelected");

   /**
    * borderUnselected frames rows with configuration status 1 and borderNok frames status 2,
    * whether or not the row is selected; borderSeparator draws the one-pixel line under every row.
    */
   private Color            borderUnselected            = AirConfig.getColor("mes.list.border.notSelected");

   private Color            borderNok                   = AirConfig.getColor("mes.list.border.nok");

   private Color            borderSeparator             = AirConfig.getColor("mes.list.border.seperator");

   /**
    * Preset colours apply only to SmartDevice and SmartSensor rows, and always rank below
    * highlight.
    */
   private Color            presetSelectedBackground    = AirConfig.getColor("mes.list.background.preset.selected");

   private Color            presetSelectedForeground    = AirConfig.getColor("mes.list.foreground.preset.selected");

   private Color            presetUnselectedBackground  = AirConfig.getColor("mes.list.background.preset.notSelected");

   private Color            presetUnselectedForeground  = AirConfig.getColor("mes.list.foreground.preset.notSelected");
   
   

   /**
    * A JLabel is non-opaque by default and then skips painting its background, so the state
    * colours set for each row would not show.
    */
   public Driver_ScrollPaneCellRenderer()
   {
      /*
       * This has to be opaque !
       */
      setOpaque(true);
   }

   @Override
   public final Component getListCellRendererComponent(final JList<?> list,
      final Object value,
      final int index,
      final boolean isSelected,
      final boolean cellHasFocus)
   {
      // Each row starts with a one-pixel bottom separator. The configuration-status switches below
      // may replace it, and unselected EnOceanDevice rows clear it.
      setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, borderSeparator));
      // The checks run in this order, so a value that is an instance of more than one of these
      // types is handled only by the first matching branch.
      if (value instanceof SmartDevice)
      {
         final SmartDevice mes = (SmartDevice) value;
         // An ID of -1 selects the short form: italic description only, no tooltip, and false as
         // the icon's third argument. Any other ID gives a two-line HTML label and a tooltip with
         // the decimal ID and the location. Setting the tooltip to null clears the one left by the
         // previous row.
         if (mes.getEnoceanID() == -1)
         {
            setIcon(new ImageIcon(ImageLoader.getDeviceIcon(mes.getDeviceType(), mes.getApplication(), false, false)));
            // deriveFont starts from the font left by the previous row, so the style is set
            // explicitly in both branches; that keeps italics from one row out of the next while
            // the size stays unchanged.
            setFont(getFont().deriveFont(Font.ITALIC));
            setText(mes.getDescription());
            setToolTipText(null);
         }
         else
         {
            setIcon(new ImageIcon(ImageLoader.getDeviceIcon(mes.getDeviceType(), mes.getApplication(), true, false)));
            setFont(getFont().deriveFont(Font.PLAIN));
            // For a description of Valve and a hex ID of 1A, the label shows Valve in bold on the
            // first line and 0x1A on the second.
            setText("<html><B>" + mes.getDescription() + "</B><br>0x" + mes.getHexID() + "</html>");
            setToolTipText("<html>ID: " + mes.getEnoceanID() + "<br>" + mes.getLocation() + "</html>");
         }
         // Background precedence for SmartDevice is highlight, then preset, then learn, then wrong
         // code, then plain. For example, a device that is both highlighted and in learn mode
         // shows the highlight colours.
         if (isSelected)
         {
            final int configurationStatus = mes.getConfigurationStatus();
            if (mes.isHighLighted())
            {
               setBackground(highlightSelectedBackground);
               setForeground(highlightSelectedForeground);
            }
            else if (mes.isPresetActive())
            {
               setBackground(presetSelectedBackground);
               setForeground(presetSelectedForeground);
            }
            else if (mes.isLearnActive())
            {
               setBackground(learnSelectedBackground);
               setForeground(learnSelectedForeground);
            }
            else if (mes.hasWrongCode())
            {
               setBackground(codeSelectedBackground);
               setForeground(codeSelectedForeground);
            }
            else
            {
               setBackground(selectedBackground);
               setForeground(selectedForeground);
            }
            // 1: configuration incomplete, 2: configuration not ok
            switch (configurationStatus)
            {
               case 1:
                  setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, borderUnselected));
                  break;
               case 2:
                  setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, borderNok));
                  break;
            }
         }
         else
         {
            // The same precedence as the selected case applies, with the notSelected colour of
            // each state.
            final int configured_status = mes.getConfigurationStatus();
            if (mes.isHighLighted())
            {
               setBackground(highlightUnselectedBackground);
               setForeground(highlightUnselectedForeground);
            }
            else if (mes.isPresetActive())
            {
               setBackground(presetUnselectedBackground);
               setForeground(presetUnselectedForeground);
            }
            else if (mes.isLearnActive())
            {
               setBackground(learnUnselectedBackground);
               setForeground(learnUnselectedForeground);
            }
            else if (mes.hasWrongCode())
            {
               setBackground(codeUnselectedBackground);
               setForeground(codeUnselectedForeground);
            }
            else
            {
               setBackground(unselectedBackground);
               setForeground(unselectedForeground);
            }
            // Unselected frames are thinner and have no top or bottom edge. Status 1 draws 2 px on
            // each side, and status 2 draws 2 px on the left and 5 px on the right. Other values
            // keep the separator.
            switch (configured_status)
            {
               case 1:
                  setBorder(BorderFactory.createMatteBorder(0, 2, 0, 2, borderUnselected));
                  break;
               case 2:
                  setBorder(BorderFactory.createMatteBorder(0, 2, 0, 5, borderNok));
                  break;
            }
         }
      }
      else if (value instanceof SmartSensor)
      {
         final SmartSensor sen = (SmartSensor) value;
         // Sensor rows follow the same short and long text forms as devices, but pass -1 to the
         // icon loader where SmartDevice rows pass their application.
         if (sen.getEnoceanID() == -1)
         {
            setIcon(new ImageIcon(ImageLoader.getDeviceIcon(sen.getDeviceType(), -1, false, false)));
            setFont(getFont().deriveFont(Font.ITALIC));
            setText(sen.getDescription());
            setToolTipText(null);
         }
         else
         {
            setIcon(new ImageIcon(ImageLoader.getDeviceIcon(sen.getDeviceType(), -1, true, false)));
            setFont(getFont().deriveFont(Font.PLAIN));
            setText("<html><B>" + sen.getDescription() + "</B><br>0x" + sen.getHexID() + "</html>");
            setToolTipText("<html>ID: " + sen.getEnoceanID() + "<br>" + sen.getLocation() + "</html>");
         }
         // Sensor precedence is a queued message first, shown in the waiting colours, then
         // highlight, then preset, then plain. Sensors have no learn or wrong-code colours and no
         // configuration frame, so they always keep the separator.
         if (isSelected)
         {
            if (sen.isMessageInQueue())
            {
               setBackground(waitingSelectedBackground);
               setForeground(waitingSelectedForeground);
            }
            else if (sen.isHighLighted())
            {
               setBackground(highlightSelectedBackground);
               setForeground(highlightSelectedForeground);
            }
            else if (sen.isPresetActive())
            {
               setBackground(presetSelectedBackground);
               setForeground(presetSelectedForeground);
            }
            else
            {
               setBackground(selectedBackground);
               setForeground(selectedForeground);
            }
         }
         else
         {
            if (sen.isMessageInQueue())
            {
               setBackground(waitingUnselectedBackground);
               setForeground(waitingUnselectedForeground);
            }
            else if (sen.isHighLighted())
            {
               setBackground(highlightUnselectedBackground);
               setForeground(highlightUnselectedForeground);
            }
            else if (sen.isPresetActive())
            {
               setBackground(presetUnselectedBackground);
               setForeground(presetUnselectedForeground);
            }
            else
            {
               setBackground(unselectedBackground);
               setForeground(unselectedForeground);
            }
         }
      }
      else if (value instanceof EnOceanDevice)
      {
         // EnOceanDevice rows get the same text and icon handling as sensors. Their colour
         // precedence is highlight, then learn, then wrong code, then plain, with no preset or
         // waiting state.
         final EnOceanDevice mes = (EnOceanDevice) value;
         if (mes.getEnoceanID() == -1)
         {
            setIcon(new ImageIcon(ImageLoader.getDeviceIcon(mes.getDeviceType(), -1, false, false)));
            setFont(getFont().deriveFont(Font.ITALIC));
            setText(mes.getDescription());
            setToolTipText(null);
         }
         else
         {
            setIcon(new ImageIcon(ImageLoader.getDeviceIcon(mes.getDeviceType(), -1, true, false)));
            setFont(getFont().deriveFont(Font.PLAIN));
            setText("<html><B>" + mes.getDescription() + "</B><br>0x" + mes.getHexID() + "</html>");
            setToolTipText("<html>ID: " + mes.getEnoceanID() + "<br>" + mes.getLocation() + "</html>");
         }
         if (isSelected)
         {
            if (mes.isHighLighted())
            {
               setBackground(highlightSelectedBackground);
               setForeground(highlightSelectedForeground);
            }
            else if (mes.isLearnActive())
            {
               setBackground(learnSelectedBackground);
               setForeground(learnSelectedForeground);
            }
            else if (mes.hasWrongCode())
            {
               setBackground(codeSelectedBackground);
               setForeground(codeSelectedForeground);
            }
            else
            {
               setBackground(selectedBackground);
               setForeground(selectedForeground);
            }
         }
         else
         {
            // Unselected rows of this type end with no border at all, while selected ones keep the
            // separator set at the top of the method.
            setBorder(null);
            if (mes.isHighLighted())
            {
               setBackground(highlightUnselectedBackground);
               setForeground(highlightUnselectedForeground);
            }
            else if (mes.isLearnActive())
            {
               setBackground(learnUnselectedBackground);
               setForeground(learnUnselectedForeground);
            }
            else if (mes.hasWrongCode())
            {
               setBackground(codeUnselectedBackground);
               setForeground(codeUnselectedForeground);
            }
            else
            {
               setBackground(unselectedBackground);
               setForeground(unselectedForeground);
            }
         }
      }
      // The list paints the returned component at once, so the state set here only has to hold
      // until the next call reconfigures the same label.
      return this;
   }
}
