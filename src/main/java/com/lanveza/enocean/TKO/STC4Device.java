package com.lanveza.enocean.TKO;

import com.lanveza.enocean.TKO.STCBacnet4.Point;

import java.util.Vector;

/**
 * A device that holds STC4 BACnet points, as the logic editor reads them.
 */
public interface STC4Device {
	public Vector<Point> getPoints();
}
