package com.lanveza.tools;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * This class is used to 'drag and drop objects'.<br>
 * So all Objects can be send through a Transferable.
 */
public final class ObjectSelection implements Transferable {
	private Object data;
	/**
	 * The JVM-local object reference type hands the object itself over inside this JVM, so the
	 * payload is never serialized.
	 */
	private static DataFlavor OBJECT_FLAVOR = new DataFlavor(
			"application/x-java-jvm-local-objectref; class=java.lang.Object", "Local Object");

	public ObjectSelection(Object[] data) {
		this.data = (Object) data;
	}

	// Returns supported flavors
	public final DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { OBJECT_FLAVOR };
	}

	// Returns true if flavor is supported
	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(OBJECT_FLAVOR);
	}

	// Returns object
	public final Object getTransferData(DataFlavor flavor) {
		if (flavor.equals(OBJECT_FLAVOR))
			return data;
		// Unsupported flavours yield null instead of an exception.
		return null;
	}
}
