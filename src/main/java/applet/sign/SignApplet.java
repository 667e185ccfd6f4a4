/*
 * Prepares PDF signing inside a browser applet. At start-up it builds four panels in a card layout
 * on the Swing event thread and reads its settings from applet parameters. It may register an HTTP
 * proxy, then downloads the PDFs, rubric images, extra files and, without a token, a PFX file into
 * the destination folder. Finally it shows either the token certificate panel or the PFX panel.
 * The panels live in static fields and are switched through the static cambiarPanel, which needs
 * initComponents to have run first. Results go to the host page as a code passed to the JavaScript
 * function validacionCert.
 */
package applet.sign;

import java.applet.AppletContext;
import java.awt.CardLayout;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JApplet;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

import softnet.signnet.business.ProxySetting;

/** Clase que define el applet para los parámetros de firmado,
 * se descargan los archivos y se muestran los paneles de firma */
public class SignApplet extends JApplet{
    
    private static Logger log = Logger.getLogger(SignApplet.class);
    
    /**
     * All these fields are filled only by cargarParametros during init and are read by other
     * classes through the getters below.
     */
    private String algoritmoHash;
    private String aliasCertificadoToken;
    private float altoRubrica;
    private float altoRubricaVisto;
    private float anchoRubrica;
    private float anchoRubricaVisto;
    private int checkProxy;
    private String comentario;
    private boolean firmarTodo;
    private String host;
    private String nomImagen;
    private String nomImagenVisto;
    private String nombreArchivos;
    private String pfx;
    private int port;
    private String posFirma;
    private String posFirmaVisto;
    private String razon;
    private String cargo;
    private String rutaDestino;
    private String rutaOrigenExtras;
    private String rutaOrigenImagen;
    private String rutaOrigenPdf;
    private String rutaOrigenPfx;
    private String rutasTSA;
    private String ubicacion;
    private String urlService;
    private String urlTSL;
    private boolean usarToken;
    private boolean validarTSL;
    private float fontSize;
    
    /**
     * RESULTADO_EXITO = 0
     */
    public final static String RESULTADO_EXITO = "0";

    /**
     * RESULTADO_FRACASO = 1
     */
    public final static String RESULTADO_FRACASO = "1";

    /**
     * The panels are static, so cambiarPanel can reach them without an instance; they are null
     * until initComponents runs.
     */
    private static JPanel cardPanel;
    private static CertAlmacenPanel certAlmacenPanel;
    private static ProgressPanel progressPanel;
    private static FinFirmaPanel finFirmaPanel;
    private static CertPfxPanel certPfxPanel;
    
    private static final long serialVersionUID = 1L;

    /**
     * METODO INIT DE APPLET
     */
    @Override
    public void init() {
        try {
            // invokeAndWait builds the components on the event thread and blocks until they exist,
            // because the panel switch at the end of init needs cardPanel.
            EventQueue.invokeAndWait(new Runnable() {

                @Override
                public void run() {
                    initComponents();
                }
            });
            
            // Parameters must load before setearProxy, which reads checkProxy, host and port. A
            // missing or non-numeric parameter throws here, and the outer catch reports failure.
            cargarParametros();
            setearProxy();
            
            // A download failure has its own catch so it can log a specific message, report
            // failure and return without showing any certificate panel.
            try
            {
            	descargarDatos();
            }
            catch (Exception ex)
            {
            	log.error("Error al descargar los datos del servidor", ex);
            	callJavaScript(RESULTADO_FRACASO);
            	return;
            }

            seleccionarAlmacenCertificado();
            
        } catch (Exception ex) {
            ex.printStackTrace();
            callJavaScript(RESULTADO_FRACASO);
        }
    }
    
    private void seleccionarAlmacenCertificado()
    {
    	// With a token the certificate store panel is shown and told to search. Otherwise the PFX
    	// panel is shown, matching descargarDatos, which fetches the PFX only when no token is
    	// used.
    	if (usarToken)
    	{
    		cambiarPanel(PanelNames.PANEL_CERT_ALMACEN);
    		certAlmacenPanel.buscarYCargarCertificado();
    	}
    	else
    	{
    		cambiarPanel(PanelNames.PANEL_CERT_PFX);
    	}
    }
    
    private void initComponents()
    {
    	log.debug("InitComponents...");
    	cardPanel = new JPanel();
    	cardPanel.setLayout(new CardLayout());
    	
    	certAlmacenPanel = new CertAlmacenPanel(this);
    	progressPanel = new ProgressPanel(this);
    	finFirmaPanel = new FinFirmaPanel(this);
    	certPfxPanel = new CertPfxPanel(this);
    	
    	// CardLayout first shows the first card added, so finFirmaPanel is visible until
    	// cambiarPanel switches cards.
    	cardPanel.add(finFirmaPanel, PanelNames.PANEL_FIN_FIRMA.getPanelName());
    	cardPanel.add(certAlmacenPanel, PanelNames.PANEL_CERT_ALMACEN.getPanelName());
    	cardPanel.add(progressPanel, PanelNames.PANEL_PROGRESO.getPanelName());
    	cardPanel.add(certPfxPanel, PanelNames.PANEL_CERT_PFX.getPanelName());
    	
    	add(cardPanel);
        setSize(500, 300);
    }
    
    private void setearProxy()
    {
    	// Only the value 1 enables the proxy. A port outside 0 to 65535 makes InetSocketAddress
    	// throw, which init reports as failure.
    	if (checkProxy == 1) {

	        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
	        ProxySetting
	        .setProxy(proxy);
        }
    }
    
    /**
     * METODO PARA CARGAR LOS PARAMETROS DEL FORMULARIO.
     */
    private void cargarParametros() {
    	
    	log.debug("CargarParametros...");
    	
        algoritmoHash = this.getParameter("algoritmoHash");
        aliasCertificadoToken = this.getParameter("aliasCertificadoToken");
        // The rubric sizes go through Integer.parseInt before being stored as floats, so a value
        // like "12.5" fails; fontSize uses parseFloat and accepts decimals.
        altoRubrica = Integer.parseInt(this.getParameter("altoRubrica"));
        altoRubricaVisto = Integer.parseInt(this
                .getParameter("altoRubricaVisto"));
        anchoRubrica = Integer.parseInt(this.getParameter("anchoRubrica"));
        anchoRubricaVisto = Integer.parseInt(this
                .getParameter("anchoRubricaVisto"));
        checkProxy = Integer.parseInt(this.getParameter("checkProxy"));
        comentario = this.getParameter("comentario");
        // Any value other than "0" means true. An absent parameter makes getParameter return null,
        // so equals throws a NullPointerException.
        firmarTodo = !this.getParameter("firmarTodo").equals("0");
        host = this.getParameter("host");
        nomImagen = this.getParameter("nomImagen");
        nomImagenVisto = this.getParameter("nomImagenVisto");
        nombreArchivos = this.getParameter("nombreArchivos");
        pfx = this.getParameter("pfx");
        port = Integer.parseInt(this.getParameter("port"));
        posFirma = this.getParameter("posFirma");
        posFirmaVisto = this.getParameter("posFirmaVisto");
        razon = this.getParameter("razon");
        cargo = this.getParameter("cargo");
        rutaDestino = this.getParameter("rutaDestino");
        rutaOrigenExtras = this.getParameter("rutaOrigenExtras");
        rutaOrigenImagen = this.getParameter("rutaOrigenImagen");
        rutaOrigenPdf = this.getParameter("rutaOrigenPdf");
        rutaOrigenPfx = this.getParameter("rutaOrigenPfx");
        rutasTSA = this.getParameter("rutasTSA");
        ubicacion = this.getParameter("ubicacion");
        urlService = this.getParameter("urlService");
        urlTSL = this.getParameter("urlTSL");
        usarToken = !this.getParameter("usarToken").equals("0");
        validarTSL = !this.getParameter("validarTSL").equals("0");
        fontSize = Float.parseFloat(this.getParameter("fontSize"));
    }

    /**
	 * Método que descarga los archivos PDF, las imágenes y los archivos extra
	 * y los guarda en la ruta destino
	 * @exception Exception
	 */
    private void descargarDatos() throws Exception
    {
    	// nombreArchivos holds entries separated by semicolons, and only the part before the first
    	// comma is used. For example "a.pdf,x;b.pdf" downloads rutaOrigenPdf+"a.pdf" and
    	// rutaOrigenPdf+"b.pdf".
    	for (String nombreArchivo : nombreArchivos.split(";")) 
		{
    		String origen = rutaOrigenPdf + nombreArchivo.split(",")[0];
			String destino = rutaLocal(nombreArchivo.split(",")[0]);
			download(origen, destino);
		}
    	
    	String origen = rutaOrigenImagen + nomImagen;
    	String destino = rutaLocal(nomImagen);
    	download(origen, destino);
    	
    	origen = rutaOrigenImagen + nomImagenVisto;
    	destino = rutaLocal(nomImagenVisto);
    	download(origen, destino);
    	
    	// These two fixed file names are joined to rutaDestino directly, without the rutaLocal
    	// check.
    	origen = rutaOrigenExtras + "code_signing.pfx";
    	destino = rutaDestino + File.separator + "code_signing.pfx";
    	download(origen, destino);
    	
    	origen = rutaOrigenExtras + "Licencias.txt";
    	destino = rutaDestino + File.separator + "Licencias.txt";
    	download(origen, destino);
    	
    	if (!usarToken)
    	{
    		origen = rutaOrigenPfx + pfx;
    		destino = rutaLocal(pfx);
    		download(origen, destino);
    	}
    	
    }
    
    /**
     * Retorna la ruta local del archivo dentro de la ruta destino
     * @param nombre
     * @return String
     * @throws IOException
     */
    private String rutaLocal(String nombre) throws IOException
    {
    	// The name is accepted only if its canonical path stays under the canonical destination
    	// folder. For example, with rutaDestino "/tmp/d" and nombre "../x.pdf", the canonical path
    	// is "/tmp/x.pdf", which lacks the prefix "/tmp/d/", so an IOException is thrown.
    	String ruta = rutaDestino + File.separator + nombre;
    	String base = new File(rutaDestino + File.separator).getCanonicalPath();
    	// The trailing separator stops a sibling folder such as "/tmp/dd" from passing a prefix
    	// test against "/tmp/d".
    	if (!base.endsWith(File.separator))
    	{
    		base = base + File.separator;
    	}
    	String destino = new File(ruta).getCanonicalPath();
    	if (!destino.startsWith(base))
    	{
    		throw new IOException("Nombre de archivo no válido: " + nombre);
    	}
    	// The caller gets the uncanonicalized path; the canonical form is used only for the check.
    	return ruta;
    }
    
    /**
     * Metodo para descargar el archivo
     * @param urlArchivo
     * @param rutaDestino
     * @throws Exception 
     */
    public void download(String urlArchivo, String rutaDestino) throws Exception {
		
        // Here rutaDestino is the parameter, which hides the field of the same name.
        InputStream is = null;
        FileOutputStream fos = null;
    	try{
    		
    		 log.info("Url Archivo a descargar: " + urlArchivo);
    		 log.info("Ruta Archivo descargado: " + rutaDestino);
    		
             URLConnection urlCon = null;
             
             log.info("Iniciando descarga...");
             
             if(urlArchivo.toLowerCase().contains(".pdf") || urlArchivo.toLowerCase().contains(".jpg"))
             {
    	         if(urlArchivo.contains(" ")){
    	        	 log.info("Url " + urlArchivo + " con espacios en blanco. Se reempalzará espacios en blanco por '%20'");
    	        	 urlArchivo = urlArchivo.replace(" ", "%20");
    	        	 log.info("Url modificado: " + urlArchivo);
    	         }
             }
            
             URL url = new URL(urlArchivo.trim());
             urlCon = url.openConnection();
             log.debug(urlCon.getContentType());

             is = urlCon.getInputStream();

             fos = new FileOutputStream(rutaDestino);
             // The copy reads 1000 bytes at a time and stops when read returns zero or -1.
             byte[] array = new byte[1000];

             int leido = is.read(array);
             while (leido > 0) {
                 fos.write(array, 0, leido);
                 leido = is.read(array);
             }

             // The streams are closed here after a successful copy, and the finally block closes
             // them again on every path.
             is.close();
             fos.close();
             
             log.info("Descarga finalizada. El archivo se descargó en: " + rutaDestino);
    		
    	}
    	catch(Exception ex)
    	{
    		log.error("Error al descargar el archivo. ", ex);
    		// Every failure is rethrown wrapped in a generic Exception with the original as its
    		// cause, so descargarDatos stops at the first file that fails.
    		throw new Exception("Error al descargar el archivo", ex);
    	}
    	finally
    	{
    		if (is != null) is.close();
    		if (fos != null) fos.close();
    	}
    	
	}
    
    /**
     * Metodo para llamar a la function javascript
     */
	public void callJavaScript(String msg) {

		log.info("Llamando al javascript validacionCert con el parámetro " + msg);
		
		try {
			// The message is placed between double quotes in a javascript: URL, which showDocument
			// hands to the browser. The result codes "0" and "1" need no escaping.
			URL url = new URL("javascript:validacionCert(\"" + msg + "\")");
            AppletContext apcon = getAppletContext();
			apcon.showDocument(url);
			log.info("Invocación al javascript validacionCert finalizada con éxito");
			
		} catch (Exception e) {
			// Errors are only logged and not rethrown, so init's failure paths still end normally.
			log.error("ocurrio error en el método callJavaScript", e);
		}
	}

    /**
     * The string getters return null if the matching parameter was absent or init has not run yet.
     */
    public String getAlgoritmoHash() {
        return this.algoritmoHash;
    }

    public String getAliasCertificadoToken() {
        return this.aliasCertificadoToken;
    }

    public float getAltoRubrica() {
        return this.altoRubrica;
    }

    public float getAltoRubricaVisto() {
        return this.altoRubricaVisto;
    }

    public float getAnchoRubrica() {
        return this.anchoRubrica;
    }

    public float getAnchoRubricaVisto() {
        return this.anchoRubricaVisto;
    }

    public int getCheckProxy() {
        return this.checkProxy;
    }

    public String getComentario() {
        return this.comentario;
    }

    public boolean getFirmarTodo() {
        return this.firmarTodo;
    }

    public String getHost() {
        return this.host;
    }

    public String getNomImagen() {
        return this.nomImagen;
    }

    public String getNomImagenVisto() {
        return this.nomImagenVisto;
    }

    public String getNombreArchivos() {
        return this.nombreArchivos;
    }

    public String getPfx() {
        return this.pfx;
    }

    public int getPort() {
        return this.port;
    }

    public String getPosFirma() {
        return this.posFirma;
    }

    public String getPosFirmaVisto() {
        return this.posFirmaVisto;
    }

    public String getRazon() {
        return this.razon;
    }
    
    public String getCargo() {
    	return this.cargo;
    }

    public String getRutaDestino() {
        return this.rutaDestino;
    }

    public String getRutaOrigenExtras() {
        return this.rutaOrigenExtras;
    }

    public String getRutaOrigenImagen() {
        return this.rutaOrigenImagen;
    }

    public String getRutaOrigenPdf() {
        return this.rutaOrigenPdf;
    }

    public String getRutaOrigenPfx() {
        return this.rutaOrigenPfx;
    }

    public String getRutasTSA() {
        return this.rutasTSA;
    }

    public String getUbicacion() {
        return this.ubicacion;
    }

    public String getUrlService() {
        return this.urlService;
    }

    public String getUrlTSL() {
        return this.urlTSL;
    }

    public boolean getUsarToken() {
        return this.usarToken;
    }

    public boolean getValidarTSL() {
        return this.validarTSL;
    }

    public float getFontSize() {
        return this.fontSize;
    }
    
    /**
     * This method is static and reads the static panels, so it throws a NullPointerException if
     * called before initComponents.
     */
    public static JPanel cambiarPanel(PanelNames panelName)
    {
    	// The card is shown by the name it was registered with in initComponents, so the enum
    	// names must match those used there.
    	CardLayout cardLayout = (CardLayout)cardPanel.getLayout();
    	cardLayout.show(cardPanel, panelName.getPanelName());
    	JPanel panel = null;
    	
    	// The panel returned matches the card just shown; an enum value not listed here returns
    	// null.
    	switch (panelName) {
		case PANEL_CERT_ALMACEN:
			panel = certAlmacenPanel;
			break;
		case PANEL_CERT_PFX:
			panel = certPfxPanel;
			break;
		case PANEL_PROGRESO:
			panel = progressPanel;
			break;
		case PANEL_FIN_FIRMA:
			panel = finFirmaPanel;
			break;
		default:
			break;
		}
    	
    	return panel;
    }
}
