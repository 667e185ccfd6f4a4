/*
 * Stand-in for the missing signing library (softnet.signnet): the status an OCSP responder gives a certificate.
 */
package softnet.signnet.business;

public enum OcspCertStatus {
	GOOD, REVOKED, UNKNOWN, ERROR
}
