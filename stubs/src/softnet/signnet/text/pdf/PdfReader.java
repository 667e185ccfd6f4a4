/*
 * Stand-in for the missing signing library (softnet.signnet): reads a PDF through OpenPDF's
 * reader.
 */
package softnet.signnet.text.pdf;

import java.io.IOException;

/**
 * Wraps OpenPDF's PdfReader, forwarding each call to it.
 */
public class PdfReader {

	private final com.lowagie.text.pdf.PdfReader reader;

	public PdfReader(byte[] pdf) throws IOException {
		reader = new com.lowagie.text.pdf.PdfReader(pdf);
	}

	public PdfReader(RandomAccessFileOrArray raf, byte[] ownerPassword) throws IOException {
		reader = new com.lowagie.text.pdf.PdfReader(raf, ownerPassword);
	}

	public int getNumberOfPages() {
		return reader.getNumberOfPages();
	}

	public AcroFields getAcroFields() {
		return new AcroFields(reader.getAcroFields());
	}

	public void close() {
		reader.close();
	}
}
