/*
 * Stand-in for the missing signing library (softnet.signnet): where a certificate is kept.
 */
package softnet.signnet.business;

public enum CertificateLocation {
	PFX, CERTIFICATE_STORE
}
