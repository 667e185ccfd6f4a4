/*
 * Stand-in for the missing signing library (softnet.signnet): a PDF file opened for reading,
 * OpenPDF's own.
 */
package softnet.signnet.text.pdf;

import java.io.IOException;

public class RandomAccessFileOrArray extends com.lowagie.text.pdf.RandomAccessFileOrArray {

	public RandomAccessFileOrArray(String filename) throws IOException {
		super(filename);
	}
}
