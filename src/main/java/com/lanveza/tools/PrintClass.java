package com.lanveza.tools;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class gets a sensor and prints out all relevant sensor information in a print-out.
 *
 */

public final class PrintClass {

	private static Color head = AirConfig.getColor("mes.print.headline");
	private static Color text = AirConfig.getColor("mes.print.text");
	private static Properties language = AirConfig.getLanguage();
	/**
	 * Shared by all instances and read while printing, so a newer PrintClass replaces what an
	 * earlier job's printable draws.
	 */
	private static Object o;
	
		// =========================================================================================================================

		public PrintClass(Object obj) {

			// Set global backup
			o = obj;
			
			// Generate a printer job ...
			PrinterJob pjob = PrinterJob.getPrinterJob();

			// ... and let the user choose a printer to use.
			if (pjob.printDialog() == false) return;

			// Load the printer class
			pjob.setPrintable(new SensorPrintable());
			
			// so we print the whole thing
			try {
				pjob.print();
			} catch (PrinterException e) {
				// Print failures are reported to the user.
				JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		// =========================================================================================================================

		/**
		 * This class is the subclass which will be processed further.<br>
		 * It prints out basic Sensor Information (Profile, Description).
		 *
		 */
		final static class SensorPrintable implements Printable {
			
			// Set fonts
			private static Font font1 = new Font("SansSerif", Font.BOLD | Font.ITALIC, 15);
			private static Font font2 = new Font("SansSerif", Font.BOLD, 10);
			private static Font font3 = new Font("SansSerif", Font.BOLD, 8);
			private static Font font4 = new Font("SansSerif", Font.BOLD | Font.ITALIC, 6);

			// =========================================================================================================================

			/**
			 * This method prints out all sensor data on the given Graphic object (printer)
			 * @param g - Graphics, input
			 * @param pageFormat - PageFormat, input
			 * @param pageIndex - int, input
			 */
			public final int print(Graphics g, PageFormat pageFormat, int pageIndex) {
				
				// all data is drawn on page 0; reject page indexes from 1 on
				if (pageIndex >= 1) return NO_SUCH_PAGE;
				
				// get the OEM print-icon
				BufferedImage printImage = ImageLoader.getIcon(language.getProperty("Filenames.Icons.OEMPrintIcon"));
				
				// create the graphics 2D object
				Graphics2D g2d = (Graphics2D) g;
				
				// translate the origin to be at the top left corner of the printable area
				g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
						
				// if data for a single sensor is available ...
				if (o instanceof Sensor) {

					// ... draw the print icon
					g2d.drawImage(printImage, 10, 10, null);
					
					// and print out sensor data next to that icon
					Sensor s = (Sensor) o;
					// Text starts 20 pixels right of the icon. Baseline 23 is 13 below the icon
					// top at 10.
					printSensor(g2d, printImage.getWidth() + 20, 23, s);
				}
				
				// if data for all sensors is available ...
				else if (o instanceof Vector) {
					
					// Cast everything in the right object, and save the current coordinates
					Vector<Sensor> v = (Vector<Sensor>) o;
					int y = 10;
					
					// ... cycle through all sensors ...
					for (int i = 0; i < v.size(); i++) {
						// ... draw the print icon
						g2d.drawImage(printImage, 10, y, null);
						// ... and print out sensor data next to that icon
						y = printSensor(g2d, printImage.getWidth() + 20, y + 13, v.get(i));
						// printSensor returns its last baseline, so a 50-pixel gap follows. For
						// example, the first icon at 10 ends at baseline 63 without descriptions,
						// and the next icon lands at 113.
						y += 50;
					}
					
					// the page exists
					return PAGE_EXISTS;
				}
				
				// Anything other than a Sensor or Vector, including null, still yields a page with
				// no sensor drawn.
				return PAGE_EXISTS;
			}

			// =========================================================================================================================

			/**
			 * This little class prints out the sensor data on the graphics object
			 * @param g2d - Graphics2D, input
			 * @param x - int, input (start x-coordinates)
			 * @param y - int, input (start y-coordinates)
			 * @param s - Sensor, input (the sensor)
			 * @return int (y-coordinates of next print)
			 */
			private static int printSensor(Graphics2D g2d, int x, int y, Sensor s) {
				
				// Set the starting position
				int prt_x = x;
				int prt_y = y;

				// Set the text font to something larger
				g2d.setFont(font1);

				// Headline ...
				g2d.setColor(head);
				g2d.drawString(language.getProperty("PrintClass.PrintSensor.ID") + Tools.toHexString(s.getID(), false), prt_x, prt_y);
				prt_y += 20;

				g2d.setColor(text);
				g2d.drawString(language.getProperty("PrintClass.PrintSensor.dec") + s.getID(), prt_x, prt_y);
				// The headline colour is restored so the profile line is drawn in it.
				g2d.setColor(head);

				prt_y += 20;
				
				// Set the text font to something smaller
				g2d.setFont(font2);

				// write the EnOcean profile
				g2d.drawString(language.getProperty("PrintClass.PrintSensor.Profile") + s.getProfile(), 10, prt_y);

				// write the short description
				if (!s.getShortDesc().equals(Long.toString(s.getID()))) {
					// Skipped when the short description is only the decimal ID already printed
					// above. Otherwise it shares the profile line's baseline.
					g2d.setColor(text);
					g2d.drawString(s.getShortDesc(), prt_x, prt_y);
				}

				// print the detailed description of the profile
				String desc = DeviceVectors.getProfileDescription(s.getProfile());
				
				// An empty profile description adds no vertical space.
				if (!desc.equals("")) {
					g2d.setColor(head);
					g2d.setFont(font3);
					prt_y += 15;
					g2d.drawString(DeviceVectors.getProfileDescription(s.getProfile()), 10, prt_y);
				}
				
				// add the sensor description
				desc = s.getLongDesc();
				
				if (!desc.equals("")) {

					// use a smaller and italic font for the text
					g2d.setColor(text);
					g2d.setFont(font4);
					
					// print multiple lines as required
					prt_y += 15;
					// Each "\n" ends a line and moves down 8 pixels. The text after the last one
					// is always drawn, even if empty.
					while(desc.contains("\n")) {
						g2d.drawString(desc.substring(0, desc.indexOf("\n")), 10, prt_y);
						prt_y +=8;
						desc = desc.substring(desc.indexOf("\n") + 1);
					}
					g2d.drawString(desc, 10, prt_y);
				}

				// return the last position
				return prt_y;
			}
		}
}
