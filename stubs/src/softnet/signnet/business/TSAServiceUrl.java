/*
 * Stand-in for the missing signing library (softnet.signnet): the URL of a time-stamp
 * authority.
 */
package softnet.signnet.business;

public class TSAServiceUrl {

	final String url;

	public TSAServiceUrl(String url) {
		this.url = url;
	}
}
