package com.lanveza.enocean;

import java.io.Serializable;

/**
 * Holds no fields; only its type and serial version matter.
 */
public final class SensorLimitObject implements Serializable{

	private static final long serialVersionUID = 1487962313699545999L;
	
}
