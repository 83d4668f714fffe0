package com.lanveza.ede;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class EDECreatorSTC4$1 extends FileFilter {
	
	private EDECreatorSTC4 creator;

	EDECreatorSTC4$1(EDECreatorSTC4 edc)
	{
		this.creator = edc;
	}

	public final boolean accept(File paramFile)
	{
		String str = paramFile.getName().toLowerCase();
		// Directories always pass so folders stay navigable. Only a lower-case extension property
		// can match the lower-cased name.
		return paramFile.isDirectory() ? true : str.endsWith((String)EDECreatorSTC4.language.getProperty("EDECreator.XLS.Extension")) ? true : false;
	}

	public final String getDescription()
	{
		return (String)EDECreatorSTC4.language.getProperty("EDECreator.XLS.FileType");
	}
}
