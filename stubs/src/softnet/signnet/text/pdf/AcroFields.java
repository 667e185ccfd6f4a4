/*
 * Stand-in for the missing signing library (softnet.signnet): the signature fields of a PDF,
 * as OpenPDF's AcroFields reads them.
 */
package softnet.signnet.text.pdf;

import java.util.ArrayList;

public class AcroFields {

	private final com.lowagie.text.pdf.AcroFields fields;

	AcroFields(com.lowagie.text.pdf.AcroFields fields) {
		this.fields = fields;
	}

	/** Names of the signature fields that hold a signature. */
	public ArrayList<String> getSignatureNames() {
		return new ArrayList<String>(fields.getSignedFieldNames());
	}

	/** Names of the signature fields that are still blank. */
	public ArrayList<String> getBlankSignatureNames() {
		return new ArrayList<String>(fields.getFieldNamesWithBlankSignatures());
	}
}
