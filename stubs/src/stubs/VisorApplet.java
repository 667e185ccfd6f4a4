/*
 * Stand-in for the browser's Java plug-in, the applet's host: reads a page's <applet code=...>
 * and its <param>s, puts the applet in a window and starts it off the event thread as the
 * plug-in does. The page's javascript: calls (showDocument) are printed one per line on
 * standard output.
 *
 * Run: java -cp target/security.jar stubs.VisorApplet stubs/firma.html
 */
package stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class VisorApplet implements AppletStub, AppletContext {

	private static final Pattern APPLET = Pattern.compile("<applet\\b[^>]*\\bcode\\s*=\\s*\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern PARAM = Pattern.compile("<param\\s+name\\s*=\\s*\"([^\"]*)\"\\s+value\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

	static {
		// The plug-in hands javascript: URLs to the page; this one only needs to accept them.
		URL.setURLStreamHandlerFactory(protocol -> "javascript".equals(protocol) ? new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws IOException {
				throw new IOException("javascript: is handled by the page");
			}
		} : null);
	}

	private final URL pagina;
	private final Map<String, String> parametros = new HashMap<String, String>();
	private Applet applet;
	private JFrame ventana;

	public VisorApplet(File archivoPagina) throws IOException {
		pagina = archivoPagina.toURI().toURL();
		String html = new String(Files.readAllBytes(archivoPagina.toPath()), StandardCharsets.UTF_8);
		Matcher codigo = APPLET.matcher(html);
		if (!codigo.find()) {
			throw new IOException("La página no tiene <applet code=...>");
		}
		Matcher param = PARAM.matcher(html);
		while (param.find()) {
			parametros.put(param.group(1), param.group(2).replace("&amp;", "&"));
		}
		try {
			applet = (Applet) Class.forName(codigo.group(1).replaceAll("\\.class$", "")).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IOException("No se pudo crear el applet " + codigo.group(1), e);
		}
	}

	/** Shows the applet in its window, then calls init() and start() on the calling thread. */
	public Applet iniciar() throws Exception {
		applet.setStub(this);
		SwingUtilities.invokeAndWait(() -> {
			ventana = new JFrame(pagina.getPath());
			ventana.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			ventana.add(applet);
			ventana.setSize(520, 340);
			ventana.setVisible(true);
		});
		applet.init();
		applet.start();
		return applet;
	}

	public JFrame getVentana() {
		return ventana;
	}

	public static void main(String[] args) throws Exception {
		new VisorApplet(new File(args[0])).iniciar();
	}

	@Override
	public void showDocument(URL url) {
		System.out.println(url);
	}

	@Override
	public void showDocument(URL url, String target) {
		showDocument(url);
	}

	@Override
	public String getParameter(String name) {
		return parametros.get(name);
	}

	@Override
	public URL getDocumentBase() {
		return pagina;
	}

	@Override
	public URL getCodeBase() {
		try {
			return new URL(pagina, ".");
		} catch (MalformedURLException e) {
			return pagina;
		}
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public AppletContext getAppletContext() {
		return this;
	}

	@Override
	public void appletResize(int width, int height) {
	}

	@Override
	public AudioClip getAudioClip(URL url) {
		return null;
	}

	@Override
	public Image getImage(URL url) {
		return null;
	}

	@Override
	public Applet getApplet(String name) {
		return applet;
	}

	@Override
	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	@Override
	public void showStatus(String status) {
	}

	@Override
	public void setStream(String key, InputStream stream) {
	}

	@Override
	public InputStream getStream(String key) {
		return null;
	}

	@Override
	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
