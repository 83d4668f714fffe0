package com.lanveza.ede;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class EDECreator2$1 extends FileFilter {
	
	private EDECreator2 creator;

	EDECreator2$1(EDECreator2 edc)
	{
		this.creator = edc;
	}

	public final boolean accept(File paramFile)
	{
		String str = paramFile.getName().toLowerCase();
		// Directories are always accepted so the chooser can browse folders. The name is
		// lower-cased, so the extension property must be lower case to match.
		return paramFile.isDirectory() ? true : str.endsWith((String)EDECreator2.language.getProperty("EDECreator.XLS.Extension")) ? true : false;
	}

	public final String getDescription()
	{
		return (String)EDECreator2.language.getProperty("EDECreator.XLS.FileType");
	}
}
