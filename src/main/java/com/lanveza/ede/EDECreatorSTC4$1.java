/*
 * Swing file-chooser filter that shows directories and files ending in the extension from the
 * shared language properties.
 */
package com.lanveza.ede;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class EDECreatorSTC4$1 extends FileFilter {
	
	private EDECreatorSTC4 creator;

	EDECreatorSTC4$1(EDECreatorSTC4 edc)
	{
		this.creator = edc;
	}

	public final boolean accept(File file)
	{
		// The name is lower-cased first, so only a lower-case configured extension can match.
		String name = file.getName().toLowerCase();
		return file.isDirectory() || name.endsWith(EDECreatorSTC4.language.getProperty("EDECreator.XLS.Extension"));
	}

	public final String getDescription()
	{
		return EDECreatorSTC4.language.getProperty("EDECreator.XLS.FileType");
	}
}
