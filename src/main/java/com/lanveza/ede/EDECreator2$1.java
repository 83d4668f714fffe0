/*
 * Swing file-chooser filter that lists directories and files ending in the extension from the
 * shared language properties, labelled with the file-type text from those properties.
 */
package com.lanveza.ede;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class EDECreator2$1 extends FileFilter {
	
	private EDECreator2 creator;

	EDECreator2$1(EDECreator2 edc)
	{
		this.creator = edc;
	}

	public final boolean accept(File file)
	{
		String name = file.getName().toLowerCase();
		return file.isDirectory() || name.endsWith(EDECreator2.language.getProperty("EDECreator.XLS.Extension"));
	}

	public final String getDescription()
	{
		return EDECreator2.language.getProperty("EDECreator.XLS.FileType");
	}
}
