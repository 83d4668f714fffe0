/*
 * Supplies a single print service to Java's print-service lookup: a stream print service, created
 * on first use, that renders Printable jobs as PostScript into FILE. Every lookup method goes
 * through service(), so all callers share one service and one output stream, and text() reads back
 * what has been written so far.
 */
package com.lanveza;

import java.io.File;
import java.io.FileOutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * A file printer for the tests: the one print service the print dialog offers writes PostScript
 * into target/lists-test/print.ps (registered in META-INF/services).
 */
public final class FilePrinter extends PrintServiceLookup
{
	public static final File FILE = new File("target/lists-test/print.ps");
	/**
	 * Cached for the whole JVM and guarded by the synchronized service().
	 */
	private static PrintService service;

	private static synchronized PrintService service()
	{
		if (service == null)
			try
			{
				// The FileOutputStream below fails if target/lists-test does not exist yet.
				FILE.getParentFile().mkdirs();
				// Takes the first PostScript factory found; if there is none, the index error is
				// rethrown as IllegalStateException. Opening the stream empties the file, and that
				// happens once per JVM.
				service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE,
						"application/postscript")[0].getPrintService(new FileOutputStream(FILE));
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		return service;
	}

	/**
	 * What the printer has written so far.
	 */
	public static String text() throws Exception
	{
		// Creating the service also creates the file, so the read does not fail before anything
		// has been printed.
		service();
		// ISO-8859-1 maps each byte to one char, so the PostScript comes back byte for byte.
		return new String(java.nio.file.Files.readAllBytes(FILE.toPath()), "ISO-8859-1");
	}

	@Override
	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
	{
		// A null flavor means any flavor; an unsupported one gives an empty array.
		return flavor == null || service().isDocFlavorSupported(flavor) ? getPrintServices() : new PrintService[0];
	}

	@Override
	public PrintService[] getPrintServices()
	{
		return new PrintService[] { service() };
	}

	@Override
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
	{
		return new MultiDocPrintService[0];
	}

	@Override
	public PrintService getDefaultPrintService()
	{
		return service();
	}
}
