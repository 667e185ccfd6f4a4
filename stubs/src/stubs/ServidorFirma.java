/*
 * Stand-in for the web application the applet talks to, and for the CA's and TSA's services,
 * on localhost:
 * - GET: the files of the data folder (PDFs, images, PFX files, CA certificate, CRL, TSL).
 * - POST /ocsp: an OCSP responder signed with the CA's key (ca.pfx): REVOKED for a serial that
 *   the CA's CRL (ca.crl) lists, GOOD otherwise.
 * - POST /tsa: an RFC 3161 time-stamp authority signed with the TSA's key (tsa.pfx).
 * - POST to any other path: the signing service. Reads the form, saves the PDF of "param"
 *   (Base64) under "nombre" in the folder for signed PDFs and prints what it received.
 *
 * Run: java -cp target/security.jar stubs.ServidorFirma stubs/datos <folder for signed PDFs> 8089
 */
package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPReq;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.Req;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServidorFirma {

	private static final String CLAVE = "123456";

	private final File datos;
	private final File firmados;
	private final HttpServer servidor;

	public ServidorFirma(File datos, File firmados, int puerto) throws IOException {
		this.datos = datos;
		this.firmados = firmados;
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
		System.out.println("Servidor de prueba en http://localhost:" + puerto + "/");
	}

	public void detener() {
		servidor.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new ServidorFirma(new File(args[0]), new File(args[1]), Integer.parseInt(args[2]));
	}

	private void atender(HttpExchange ex) throws IOException {
		try {
			String ruta = ex.getRequestURI().getPath();
			byte[] cuerpo = ex.getRequestBody().readAllBytes();
			if ("GET".equals(ex.getRequestMethod())) {
				File archivo = new File(datos, new File(URLDecoder.decode(ruta, StandardCharsets.UTF_8)).getName());
				if (!archivo.isFile()) {
					responder(ex, 404, "text/plain", "No encontrado".getBytes(StandardCharsets.UTF_8));
				} else {
					responder(ex, 200, "application/octet-stream", Files.readAllBytes(archivo.toPath()));
				}
			} else if (ruta.equals("/ocsp")) {
				responder(ex, 200, "application/ocsp-response", ocsp(cuerpo));
			} else if (ruta.equals("/tsa")) {
				responder(ex, 200, "application/timestamp-reply", sellar(cuerpo));
			} else {
				responder(ex, 200, "text/plain", recibir(cuerpo).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			responder(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void responder(HttpExchange ex, int estado, String tipo, byte[] datos) throws IOException {
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(estado, datos.length);
		ex.getResponseBody().write(datos);
		ex.close();
	}

	/** The signing service: saves the PDF of the form and answers with a short text. */
	private String recibir(byte[] cuerpo) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String par : new String(cuerpo, StandardCharsets.US_ASCII).split("&")) {
			int igual = par.indexOf('=');
			form.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
		}
		byte[] pdf = Base64.getMimeDecoder().decode(form.get("param"));
		firmados.mkdirs();
		File destino = new File(firmados, new File(form.get("nombre")).getName());
		Files.write(destino.toPath(), pdf);
		System.out.println("Recibido: tipoFirma=" + form.get("tipoFirma") + " razon=" + form.get("razon") + " ubica=" + form.get("ubica")
				+ " alias=" + form.get("alias") + " nombre=" + form.get("nombre") + " (" + pdf.length + " bytes) guardado en " + destino);
		return "OK " + destino.getName();
	}

	private KeyStore almacen(String nombre) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(datos, nombre))) {
			ks.load(in, CLAVE.toCharArray());
		}
		return ks;
	}

	/** OCSP answer signed by the CA: REVOKED for the serials its CRL lists, GOOD otherwise. */
	private byte[] ocsp(byte[] cuerpo) throws Exception {
		KeyStore ca = almacen("ca.pfx");
		String alias = ca.aliases().nextElement();
		X509Certificate caCert = (X509Certificate) ca.getCertificate(alias);
		X509CRL crl;
		try (InputStream in = new FileInputStream(new File(datos, "ca.crl"))) {
			crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(in);
		}
		X509CertificateHolder caHolder = new JcaX509CertificateHolder(caCert);
		BasicOCSPRespBuilder respuesta = new BasicOCSPRespBuilder(new RespID(caHolder.getSubject()));
		for (Req req : new OCSPReq(cuerpo).getRequestList()) {
			CertificateID id = req.getCertID();
			BigInteger serie = id.getSerialNumber();
			CertificateStatus estado = crl.getRevokedCertificate(serie) == null ? CertificateStatus.GOOD
					: new RevokedStatus(crl.getRevokedCertificate(serie).getRevocationDate(), 0);
			respuesta.addResponse(id, estado);
		}
		ContentSigner firmante = new JcaContentSignerBuilder("SHA256withRSA").build((PrivateKey) ca.getKey(alias, CLAVE.toCharArray()));
		return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, respuesta.build(firmante, new X509CertificateHolder[] { caHolder }, new Date())).getEncoded();
	}

	/** RFC 3161 time-stamp signed with the TSA's key. */
	private byte[] sellar(byte[] cuerpo) throws Exception {
		KeyStore tsa = almacen("tsa.pfx");
		String alias = tsa.aliases().nextElement();
		TimeStampTokenGenerator generador = new TimeStampTokenGenerator(
				new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", (PrivateKey) tsa.getKey(alias, CLAVE.toCharArray()), (X509Certificate) tsa.getCertificate(alias)),
				new JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1), new ASN1ObjectIdentifier("1.2.3.4.1"));
		TimeStampRequest pedido = new TimeStampRequest(cuerpo);
		return new TimeStampResponseGenerator(generador, TSPAlgorithms.ALLOWED).generate(pedido, BigInteger.valueOf(System.nanoTime()), new Date()).getEncoded();
	}
}
