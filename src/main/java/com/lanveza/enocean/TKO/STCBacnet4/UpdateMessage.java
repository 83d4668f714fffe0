/*
 * Holds an update number and the bytes of a file that is read from disk when the object is built.
 * Update 1 reads Settings.forceSTC4Fw when it is set, else Settings.eBoxFW4File; update 2 reads
 * Settings.stc4XMLFile. Any other number, or the empty constructor, leaves the bytes null.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

public class UpdateMessage {
	private int update = 0;
	private byte[] byteArray;
	
	public UpdateMessage() {
		
	}
	
	
	public UpdateMessage(int update) {
		this.update = update;
		switch (update) {
		case 1:
			if (Settings.forceSTC4Fw != null) {
				byteArray = Tools.readFileToByteArray(Settings.forceSTC4Fw);
			} else {
				byteArray = Tools.readFileToByteArray(Settings.eBoxFW4File);
			}
			
			break;
			
		case 2:
			byteArray = Tools.readFileToByteArray(Settings.stc4XMLFile);
			break;
		}
		
	}

	public int getUpdate() {
		return update;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public byte[] getByteArray() {
		return byteArray;
	}

	public void setByteArray(byte[] byteArray) {
		this.byteArray = byteArray;
	}

}
