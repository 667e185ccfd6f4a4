/*
 * Stand-in for the missing signing library (softnet.signnet): the downloads of certificates,
 * CRLs, lists and OCSP answers, over http (through ProxySetting's proxy) or ldap (JNDI).
 */
package softnet.signnet.business;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

class Fetch {

	static final CertificateFactory X509;

	static {
		try {
			X509 = CertificateFactory.getInstance("X.509");
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The bytes at an http URL; with a body, a POST of that body. */
	static byte[] http(String url, String contentType, byte[] body) throws IOException {
		URLConnection con = new URL(url.trim()).openConnection(ProxySetting.getProxy());
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = con.getOutputStream()) {
				out.write(body);
			}
		}
		try (InputStream in = con.getInputStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * Downloads url into fileName in the system temp folder, trying attempts times; null when
	 * it can't be had.
	 */
	static InputStream download(String url, String fileName, int attempts) {
		for (int i = 0; i < attempts; i++) {
			try {
				byte[] data = http(url, null, null);
				Files.write(new File(System.getProperty("java.io.tmpdir"), fileName).toPath(), data);
				return new ByteArrayInputStream(data);
			} catch (IOException e) {
				// next attempt
			}
		}
		return null;
	}

	/**
	 * Reads the attribute of an ldap://host:port/dn?attribute URL (defaultAttribute when the URL
	 * names none); null when it can't be had.
	 */
	static InputStream ldap(String url, String defaultAttribute) {
		try {
			String rest = url.substring(url.indexOf("//") + 2);
			int slash = rest.indexOf('/');
			String[] dnAndAttribute = rest.substring(slash + 1).split("\\?");
			String attribute = dnAndAttribute.length > 1 && !dnAndAttribute[1].isEmpty() ? dnAndAttribute[1] : defaultAttribute;
			Hashtable<String, String> env = new Hashtable<String, String>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, "ldap://" + rest.substring(0, slash));
			DirContext ctx = new InitialDirContext(env);
			try {
				Attribute value = ctx.getAttributes(URLDecoder.decode(dnAndAttribute[0], StandardCharsets.UTF_8), new String[] { attribute }).get(attribute);
				return value == null ? null : new ByteArrayInputStream((byte[]) value.get());
			} finally {
				ctx.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
