/*
 * Stand-in for the missing signing library (softnet.signnet): the kinds of signer SignNet gives.
 */
package softnet.signnet.business;

public enum SignerType {
	VISIBLE_PDF_SIGNER
}
