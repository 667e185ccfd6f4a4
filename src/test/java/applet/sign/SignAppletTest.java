/*
 * Runs the applet end to end. VisorApplet loads stubs/firma.html, and ServidorFirma on port 8089
 * serves copies of stubs/datos and keeps the PDFs it receives in the temp folder firmados.
 * System.out is replaced once per class, so each line printed through println(Object) that starts
 * with "javascript:" goes into the queue llamadas; the tests read these as the page's
 * validacionCert calls, with "0" for success and "1" for failure. Each test opens the page with
 * abrir, changing some of its parameters. It drives the Swing components that buscar finds and
 * then checks the signed PDFs with the com.lowagie reader. After each test, cerrarVentana disposes
 * the viewer window and clears signnet.store.
 */
package applet.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;

import stubs.ServidorFirma;
import stubs.VisorApplet;

/** Runs the applet in its page (plug-in stand-in) against the server stand-in on port 8089. */
public class SignAppletTest {

	private static final String EXITO = "javascript:validacionCert(\"0\")";
	private static final String FRACASO = "javascript:validacionCert(\"1\")";
	private static final String NO_VALIDADO = "El certificado no ha pasado el proceso de validaci\u00f3n";

	/**
	 * Static because the replaced System.out lives for the whole class. abrir empties it, so
	 * leftovers from an earlier page are not read.
	 */
	private static final BlockingQueue<String> llamadas = new LinkedBlockingQueue<String>();
	private static PrintStream salida;
	private static Path datos;
	private static Path firmados;
	private static ServidorFirma servidor;

	@TempDir
	Path carpeta;
	private Path destino;
	private VisorApplet visor;

	@BeforeAll
	public static void iniciarServidor() throws Exception {
		// The tests write tsl-sin-ca.xml here and swap ca.pfx here, so they work on copies and
		// stubs/datos stays as it is. Written files stay in datos for the rest of the class.
		datos = Files.createTempDirectory("datos");
		for (File f : new File("stubs/datos").listFiles()) {
			Files.copy(f.toPath(), datos.resolve(f.getName()));
		}
		firmados = Files.createTempDirectory("firmados");
		servidor = new ServidorFirma(datos.toFile(), firmados.toFile(), 8089);
		salida = System.out;
		// What the page's validacionCert receives: the lines the viewer prints.
		System.setOut(new PrintStream(salida, true) {
			@Override
			public void println(Object x) {
				if (String.valueOf(x).startsWith("javascript:")) {
					llamadas.add(String.valueOf(x));
				}
				super.println(x);
			}
		});
	}

	@AfterAll
	public static void detenerServidor() {
		servidor.detener();
		System.setOut(salida);
	}

	@AfterEach
	public void cerrarVentana() throws Exception {
		// signnet.store names the store that the retry test sets. Clearing it here keeps later
		// tests on an empty store.
		System.clearProperty("signnet.store");
		// visor stays null in a test that never called abrir.
		if (visor != null) {
			SwingUtilities.invokeAndWait(visor.getVentana()::dispose);
		}
	}

	/** Opens stubs/firma.html with the given parameters changed, as the plug-in does. */
	private Applet abrir(String... cambios) throws Exception {
		// createDirectories does not fail if destino already exists. A second abrir in the same
		// test therefore reuses the same folder under that test's own temp directory.
		destino = Files.createDirectories(carpeta.resolve("destino"));
		String html = new String(Files.readAllBytes(Paths.get("stubs/firma.html")), StandardCharsets.UTF_8);
		html = cambiar(html, "rutaDestino", destino.toString());
		// cambios holds pairs of name and value. An odd count throws
		// ArrayIndexOutOfBoundsException on cambios[i + 1].
		for (int i = 0; i < cambios.length; i += 2) {
			html = cambiar(html, cambios[i], cambios[i + 1]);
		}
		Path pagina = Files.write(carpeta.resolve("firma.html"), html.getBytes(StandardCharsets.UTF_8));
		// The queue is cleared before the viewer starts, so every call read afterwards comes from
		// this page.
		llamadas.clear();
		visor = new VisorApplet(pagina.toFile());
		return visor.iniciar();
	}

	private static String cambiar(String html, String nombre, String valor) {
		// The first group keeps the param tag up to the opening quote of value, and the old value
		// up to the next quote is replaced. Example: the parameter pfx set to "revocado.pfx"
		// becomes value="revocado.pfx". quoteReplacement stops backslashes or $ in paths from
		// being read as group references. A name that the page lacks leaves the html unchanged,
		// with no error.
		return html.replaceAll("(<param name=\"" + nombre + "\" value=\")[^\"]*", "$1" + Matcher.quoteReplacement(valor));
	}

	private static String esperarLlamada() throws InterruptedException {
		// A missing call fails the test after 60 seconds instead of blocking the test forever.
		String llamada = llamadas.poll(60, TimeUnit.SECONDS);
		assertNotNull(llamada, "la página no recibió validacionCert");
		return llamada;
	}

	/**
	 * Searches depth first in component order and tests each child before going into it. The first
	 * match wins, and the result is null when nothing matches.
	 */
	private static <T extends Component> T buscar(Container c, Class<T> tipo, Predicate<T> condicion) {
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo) && condicion.test(tipo.cast(hijo))) {
				return tipo.cast(hijo);
			}
			if (hijo instanceof Container) {
				T encontrado = buscar((Container) hijo, tipo, condicion);
				if (encontrado != null) {
					return encontrado;
				}
			}
		}
		return null;
	}

	private static void esperar(java.util.function.BooleanSupplier condicion) throws InterruptedException {
		// Polls every 100 ms up to 300 times, about 30 seconds. The final check makes a timeout
		// fail the test.
		for (int i = 0; i < 300 && !condicion.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condicion.getAsBoolean());
	}

	/** Waits for the dialog that the applet opens, closes it and returns its message. */
	private static String cerrarDialogo() throws Exception {
		// A one-element array so the lambda can set it. If several dialogs are showing, the last
		// one in Window.getWindows order is kept.
		JDialog[] dialogo = new JDialog[1];
		esperar(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialogo[0] = (JDialog) w;
				}
			}
			return dialogo[0] != null;
		});
		// String.valueOf turns a non-text message into text. The dialog must contain a
		// JOptionPane, or this throws a NullPointerException.
		String mensaje = String.valueOf(buscar(dialogo[0], JOptionPane.class, p -> true).getMessage());
		SwingUtilities.invokeAndWait(dialogo[0]::dispose);
		return mensaje;
	}

	/** Types the password and presses Aceptar (or Enter in the field). */
	private static JPasswordField escribirClave(Applet applet, String clave, boolean conEnter) throws Exception {
		JPasswordField campo = buscar(applet, JPasswordField.class, c -> true);
		JButton aceptar = buscar(applet, JButton.class, b -> "Aceptar".equals(b.getText()));
		SwingUtilities.invokeAndWait(() -> campo.setText(clave));
		// The click or Enter is posted with invokeLater and not waited for. Any modal dialog it
		// opens would otherwise block the test thread, which has to find and close that dialog
		// itself.
		SwingUtilities.invokeLater(conEnter ? campo::postActionEvent : aceptar::doClick);
		return campo;
	}

	/** The signed PDF the server holds: each signature valid and timestamped, one per page given. */
	private static PdfReader firmado(String nombre, Integer... paginas) throws Exception {
		PdfReader reader = new PdfReader(firmados.resolve(nombre).toString());
		AcroFields campos = reader.getAcroFields();
		List<String> firmas = campos.getSignedFieldNames();
		Set<Integer> enPaginas = new TreeSet<Integer>();
		for (String firma : firmas) {
			// For each signature: the signed bytes verify, a timestamp token is present, and the
			// token's imprint matches the signature.
			PdfPKCS7 pkcs7 = campos.verifySignature(firma);
			assertTrue(pkcs7.verify(), firma);
			assertNotNull(pkcs7.getTimeStampToken(), firma);
			assertTrue(pkcs7.verifyTimestampImprint(), firma);
			// getFieldPositions gives five floats per widget: page, then llx, lly, urx, ury. Index
			// 0 is the page of the first widget.
			enPaginas.add((int) campos.getFieldPositions(firma)[0]);
		}
		// One signature per listed page. The test also requires that one of them covers the whole
		// file, so nothing was appended after the last signature.
		assertEquals(paginas.length, firmas.size());
		assertEquals(Set.of(paginas), enPaginas);
		assertTrue(firmas.stream().anyMatch(campos::signatureCoversWholeDocument));
		return reader;
	}

	/** The decoded streams of the PDF, to look for the signature's text; images count as "/Image". */
	private static String flujos(PdfReader reader) throws Exception {
		StringBuilder texto = new StringBuilder();
		// PDF object numbers start at 1. Image streams count only as the marker "/Image". Other
		// streams are decoded and read as ISO-8859-1, so each byte becomes one character and text
		// such as "Firmado por" can be searched.
		for (int i = 1; i < reader.getXrefSize(); i++) {
			PdfObject objeto = reader.getPdfObject(i);
			if (objeto instanceof PRStream) {
				PRStream flujo = (PRStream) objeto;
				texto.append(PdfName.IMAGE.equals(flujo.get(PdfName.SUBTYPE)) ? "/Image"
						: new String(PdfReader.getStreamBytes(flujo), StandardCharsets.ISO_8859_1));
			}
		}
		return texto.toString();
	}

	private static float[] rectangulo(PdfReader reader) {
		AcroFields campos = reader.getAcroFields();
		// Takes only the first signed field and drops the page number, leaving llx, lly, urx, ury.
		float[] posicion = campos.getFieldPositions(campos.getSignedFieldNames().get(0));
		return new float[] { posicion[1], posicion[2], posicion[3], posicion[4] };
	}

	@Test
	public void inicioDescargaLosArchivosYMuestraLaTarjetaPfx() throws Exception {
		Applet applet = abrir();

		// Before any password is typed, every file the page names has already been downloaded into
		// destino, and no validacionCert call has been made.
		assertEquals(new TreeSet<String>(List.of("documento.pdf", "anexo.pdf", "rubrica.png", "visto.png", "code_signing.pfx", "Licencias.txt", "usuario.pfx")),
				new TreeSet<String>(List.of(destino.toFile().list())));
		assertTrue(buscar(applet, CertPfxPanel.class, p -> true).isShowing());
		assertTrue(llamadas.isEmpty());
	}

	@Test
	public void unArchivoQueFaltaOQueSaleDeRutaDestinoTerminaEnUno() throws Exception {
		abrir("nombreArchivos", "falta.pdf,1");
		assertEquals(FRACASO, esperarLlamada());
		// Called directly because @AfterEach only closes the viewer of the last abrir.
		cerrarVentana();

		abrir("nombreArchivos", "../anexo.pdf,1");
		assertEquals(FRACASO, esperarLlamada());
		// carpeta is the parent of destino, so a file appearing there would mean "../" let a
		// download leave rutaDestino.
		assertFalse(Files.exists(carpeta.resolve("anexo.pdf")));
	}

	@Test
	public void firmaConPfxEnviaLosPdfYMuestraElFin() throws Exception {
		Applet applet = abrir();
		escribirClave(applet, "123456", false);

		assertEquals(EXITO, esperarLlamada());
		assertTrue(buscar(applet, FinFirmaPanel.class, p -> true).isShowing());
		// After a successful send, destino holds no files.
		assertEquals(0, destino.toFile().list().length);

		// firma principal en cada página (firmarTodo=1), abajo a la derecha (sd), con descripción
		PdfReader documento = firmado("documento.pdf", 1, 2);
		String contenido = flujos(documento);
		assertTrue(contenido.contains("Firmado por: Usuario Prueba"));
		assertTrue(contenido.contains("Cargo: Jefe de Oficina"));
		assertTrue(contenido.contains("Oficina: Lima"));
		assertTrue(contenido.contains("/Image"));
		float ancho = documento.getPageSize(1).getWidth();
		// The box is 200 wide and 60 high in the bottom right corner. A page 612 wide, for
		// example, gives 412, 0, 612, 60.
		assertEquals(List.of(ancho - 200, 0f, ancho, 60f), List.of(box(rectangulo(documento))));

		// visto bueno: solo la imagen, abajo a la izquierda (si)
		PdfReader anexo = firmado("anexo.pdf", 1);
		contenido = flujos(anexo);
		assertFalse(contenido.contains("Firmado por"));
		assertTrue(contenido.contains("/Image"));
		// The visto box is 80 wide and 40 high at the page origin.
		assertEquals(List.of(0f, 0f, 80f, 40f), List.of(box(rectangulo(anexo))));
	}

	/**
	 * Boxing into Float lets List.of compare the four corners exactly with equals.
	 */
	private static Float[] box(float[] r) {
		return new Float[] { r[0], r[1], r[2], r[3] };
	}

	@Test
	public void claveVaciaAvisaYClaveErradaLimpiaElCampo() throws Exception {
		Applet applet = abrir();

		escribirClave(applet, "", false);
		assertEquals("Ingrese su contrase\u00f1a", cerrarDialogo());

		JPasswordField campo = escribirClave(applet, "mala", true);
		assertEquals("Error, password incorrecto.", cerrarDialogo());
		// After a wrong password the applet empties the field on its own thread, so the test
		// polls. The PFX card stays on screen and no call reaches the page.
		esperar(() -> campo.getPassword().length == 0);
		assertTrue(buscar(applet, CertPfxPanel.class, p -> true).isShowing());
		assertTrue(llamadas.isEmpty());
	}

	@Test
	public void almacenSinCoincidenciaOfreceReintentarYConElCertificadoFirmaEnLaEtiqueta() throws Exception {
		// With usarToken=1 the certificate comes from the store, which is empty because
		// signnet.store is unset. firmarTodo=0 means a single signature.
		Applet applet = abrir("usarToken", "1", "posFirma", "ta", "firmarTodo", "0");

		// almacén vacío: tarjeta de reintento
		JButton reintentar = buscar(applet, JButton.class, b -> "Volver a intentar".equals(b.getText()));
		esperar(reintentar::isShowing);
		assertTrue(llamadas.isEmpty());

		// The properties are set before the retry, so the next look at the store opens usuario.pfx
		// with this password.
		System.setProperty("signnet.store", datos.resolve("usuario.pfx").toString());
		System.setProperty("signnet.store.password", "123456");
		SwingUtilities.invokeLater(reintentar::doClick);
		assertEquals(EXITO, esperarLlamada());

		// la firma empieza donde aparece "dddd" (línea "Firma: dddd" de la página 1)
		float[] r = rectangulo(firmado("documento.pdf", 1));
		// The position depends on where the text is drawn, so only ranges are checked. The 200 by
		// 60 size is checked to within 0.01.
		assertTrue(r[0] > 60 && r[0] < 90, "x " + r[0]);
		assertTrue(r[1] > 740 && r[1] < 800, "y " + r[1]);
		assertEquals(200f, r[2] - r[0], 0.01f);
		assertEquals(60f, r[3] - r[1], 0.01f);
	}

	@Test
	public void certificadoRevocadoOTslSinSuCaTerminaEnUno() throws Exception {
		// sin OCSP: ca.crl lo lista, ca-anterior.crl (su segunda CRL) no
		escribirClave(abrir("pfx", "revocado.pfx"), "123456", false);
		assertEquals(NO_VALIDADO, cerrarDialogo());
		assertEquals(FRACASO, esperarLlamada());
		cerrarVentana();

		// una TSL que solo lista el certificado del firmante, no a su CA
		KeyStore usuario = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(datos.resolve("usuario.pfx").toFile())) {
			usuario.load(in, "123456".toCharArray());
		}
		// The signer's own certificate, DER-encoded in Base64. It is the only entry of the TSL
		// written below, which the server then serves at localhost:8089/tsl-sin-ca.xml.
		String propio = Base64.getEncoder().encodeToString(usuario.getCertificate(usuario.aliases().nextElement()).getEncoded());
		Files.write(datos.resolve("tsl-sin-ca.xml"), ("<TrustServiceStatusList xmlns=\"http://uri.etsi.org/02231/v2#\"><X509Certificate>" + propio
				+ "</X509Certificate></TrustServiceStatusList>").getBytes(StandardCharsets.UTF_8));
		escribirClave(abrir("urlTSL", "http://localhost:8089/tsl-sin-ca.xml"), "123456", false);
		assertEquals(NO_VALIDADO, cerrarDialogo());
		assertEquals(FRACASO, esperarLlamada());
	}

	@Test
	public void sinRespuestaOcspValidaSeConsultaLaCrl() throws Exception {
		// the OCSP answers come signed with another key than the CA's
		Path ca = datos.resolve("ca.pfx");
		// The backup is moved back in finally, so later tests get the real ca.pfx even when this
		// one fails.
		Path respaldo = Files.copy(ca, datos.resolve("ca.pfx.respaldo"));
		Files.copy(datos.resolve("tsa.pfx"), ca, StandardCopyOption.REPLACE_EXISTING);
		try {
			// With the OCSP answers unusable, a signature on anexo.pdf can only succeed because
			// the CRLs do not list usuario's certificate.
			escribirClave(abrir("nombreArchivos", "anexo.pdf,0"), "123456", false);
			assertEquals(EXITO, esperarLlamada());
			firmado("anexo.pdf", 1);
			cerrarVentana();

			// revocado en ca.crl, ausente de ca-anterior.crl, la CRL siguiente
			escribirClave(abrir("pfx", "revocado-ocsp.pfx"), "123456", false);
			assertEquals(NO_VALIDADO, cerrarDialogo());
			assertEquals(FRACASO, esperarLlamada());
		} finally {
			Files.move(respaldo, ca, StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
