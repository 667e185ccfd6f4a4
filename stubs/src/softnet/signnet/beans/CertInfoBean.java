/*
 * Stand-in for the missing signing library (softnet.signnet): what the store tells of one of
 * its certificates.
 */
package softnet.signnet.beans;

public class CertInfoBean {

	private final String subjectCN;

	public CertInfoBean(String subjectCN) {
		this.subjectCN = subjectCN;
	}

	public String getSubjectCN() {
		return subjectCN;
	}
}
