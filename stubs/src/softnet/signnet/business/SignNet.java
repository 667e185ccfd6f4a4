/*
 * Stand-in for the missing signing library (softnet.signnet): gives the signer of a kind.
 */
package softnet.signnet.business;

public abstract class SignNet {

	public static SignNet getInstance(SignerType type) {
		switch (type) {
		case VISIBLE_PDF_SIGNER:
			return new SignNetVisiblePdf();
		default:
			throw new IllegalArgumentException(String.valueOf(type));
		}
	}
}
