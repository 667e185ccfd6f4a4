/*
 * Runs the applet's signing step on a worker thread and shows its progress on a white panel with
 * absolutely placed widgets. FirmaProcess first checks the user's certificate: certification path,
 * then revocation by OCSP with a CRL fallback, then, if enabled, a TSL check. Only if all of these
 * pass does it stamp a visible signature into each listed PDF, post each signed file as Base64 to
 * the applet's service URL and delete the working folder. The status label etiqueta is shared by
 * the panel and the worker, and the outcome is reported back through applet.callJavaScript.
 */
package applet.sign;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.apache.log4j.Logger;

import softnet.signnet.beans.CoordinateBean;
import softnet.signnet.business.CertAccessPoints;
import softnet.signnet.business.CertInfo;
import softnet.signnet.business.CoordinateSignaturePosition;
import softnet.signnet.business.Crl;
import softnet.signnet.business.FixedPosition;
import softnet.signnet.business.FixedSignaturePosition;
import softnet.signnet.business.Ocsp;
import softnet.signnet.business.OcspCertStatus;
import softnet.signnet.business.SignNet;
import softnet.signnet.business.SignNetVisiblePdf;
import softnet.signnet.business.SignaturePosition;
import softnet.signnet.business.SignerType;
import softnet.signnet.business.TSAServiceUrl;
import softnet.signnet.business.TSL;
import softnet.signnet.business.TagSignaturePosition;
import softnet.signnet.text.BadElementException;
import softnet.signnet.text.Image;
import softnet.signnet.text.Rectangle;
import softnet.signnet.text.pdf.PdfReader;
import softnet.signnet.text.pdf.PdfSignatureAppearance.RenderingMode;
import softnet.signnet.text.pdf.RandomAccessFileOrArray;
import softnet.signnet.text.pdf.codec.Base64;
import softnet.signnet.text.pdf.security.CertificateInfo;

public class ProgressPanel extends JPanel {
	private static Logger log = Logger.getLogger(ProgressPanel.class);

	private static final long serialVersionUID = -1564555238166625160L;
	private JLabel lblProgreso;
	private JProgressBar pbar;
	/**
	 * Public so other classes can change the status text directly; the worker thread rewrites it
	 * at every validation and signing step.
	 */
	public JLabel etiqueta;
	/**
	 * Source of every setting the worker reads (file list, destination folder, TSA routes,
	 * positions, image names, service URL) and the target of the JavaScript result callback.
	 */
	private SignApplet applet;

	/**
	 * Builds the fixed layout only; no work starts until iniciarProcesoFirma is called.
	 */
	public ProgressPanel(SignApplet applet) {
		super();
		this.applet = applet;
		// With a null layout manager, each child is shown only at the position and size given by
		// its own setBounds call, so every added component below needs one.
		this.setLayout(null);
		this.setBounds(10, 10, 800, 500); // seteamos tamaño y posicion
		this.setBackground(Color.WHITE);
		
		// Barra de progreso
		lblProgreso = new JLabel("Progreso de la firma");
		lblProgreso.setFont(new Font("new", Font.BOLD, 20));
		lblProgreso.setForeground(new Color(0, 52, 105));
		lblProgreso.setBounds(20, 20, 250, 25);
		pbar = new JProgressBar();
		pbar.setStringPainted(false);
		pbar.setBounds(150, 150, 200, 20);
		// Indeterminate because the steps have no measurable fraction; the bar only shows that
		// work is going on while the label carries the detail.
		pbar.setIndeterminate(true);
		etiqueta = new JLabel();
		etiqueta.setText("Procesando...");
		etiqueta.setForeground(new Color(0, 87, 157));
		etiqueta.setFont(new Font("new", Font.PLAIN, 15));
		etiqueta.setBackground(new Color(0, 87, 157));
		etiqueta.setBounds(80, 80, 300, 20);
		this.add(lblProgreso);
		this.add(pbar);
		this.add(etiqueta);

	}
	
	public void setEtiqueta(String mensaje){
		etiqueta.setText(mensaje);
	}
	
	/**
	 * Each call creates and starts a new thread running FirmaProcess and returns at once, so the
	 * caller never waits for validation or signing.
	 */
	public void iniciarProcesoFirma(CertInfo certInfo){
		Thread thread  = new Thread(new FirmaProcess(certInfo));
		thread.start();		
	}
	
	
	/**
	 * Worker that chains certificate validation and document signing for one CertInfo, and reports
	 * exactly one result to the page per run.
	 */
	private class FirmaProcess implements Runnable{

		private CertInfo certInfo;
		public FirmaProcess(CertInfo certInfo){
			this.certInfo = certInfo;
		}
		
		/**
		 * Every path ends in one callJavaScript call: RESULTADO_EXITO only when validation returns
		 * true and every document is signed and sent, RESULTADO_FRACASO otherwise. An exception
		 * from validation shows an error dialog and returns before signing is tried.
		 */
		public void run() {
			
			boolean esCertValido = false;
			try{
				esCertValido = validarCertificado();
			}catch(Exception e){
				log.error("Error en la validaci\u00f3n del certificado",e);
				JOptionPane.showMessageDialog(applet.getContentPane(), "Error en la validaci\u00f3n del certificado", "Error", JOptionPane.ERROR_MESSAGE);
				applet.callJavaScript(SignApplet.RESULTADO_FRACASO);
				return;
			}
			
			if(esCertValido){				
				//Si el certificado es valido, firmamos y enviamos los documentos
				boolean seFirmoDocumentos = firmarDocumentos();
				if(seFirmoDocumentos){
					log.info("Documentos firmados y enviados al servidor");
					// The panel switches to the end screen before the page is told of success.
					SignApplet.cambiarPanel(PanelNames.PANEL_FIN_FIRMA);
					applet.callJavaScript(SignApplet.RESULTADO_EXITO);
				}
				else{
					log.error("No se ha podido firmar y enviar los documentos");
					JOptionPane.showMessageDialog(applet.getContentPane(), "No se ha podido firmar y enviar los documentos", "Error", JOptionPane.ERROR_MESSAGE);
					applet.callJavaScript(SignApplet.RESULTADO_FRACASO);
				}
			}else{
				log.error("El certificado no ha pasado el proceso de validaci\u00f3n");
				JOptionPane.showMessageDialog(applet.getContentPane(), "El certificado no ha pasado el proceso de validaci\u00f3n", "Error", JOptionPane.ERROR_MESSAGE);
				applet.callJavaScript(SignApplet.RESULTADO_FRACASO);
			}					
		}
		
		/**
		 * Returns false as soon as any check fails, writing the reason to the label and the log.
		 * It returns true only after path, revocation and the optional TSL step all pass. Any
		 * exception from the first two checks is caught by the outer handler and rethrown wrapped,
		 * so run() treats it as a validation error rather than a plain failure.
		 */
		private boolean validarCertificado() throws Exception{
			try 
			{

				/******************************************************/
				/*** Verificacion de la Ruta de Certificacion *********/
				/******************************************************/
				boolean validarRutaCert = certInfo.validateCertificationPath();
				etiqueta.setText("Validando ruta de Certificaci\u00f3n...");
				if (!validarRutaCert) {
					etiqueta.setText("Error al validar ruta de certificaci\u00f3n. Uno o m\u00e1s certificados de la ruta no son v\u00e1lidos.");
					log.info("Error al validar ruta de certificaci\u00f3n. Uno o m\u00e1s certificados de la ruta no son v\u00e1lidos.");
					return false;
				}
				log.info("Ruta de Certificaci\u00f3n: V\u00e1lida");
				log.info("----------Fin Verificaci\u00f3n de la Ruta de Certificaci\u00f3n-----------");

				etiqueta.setText("Validando Autorizaci\u00f3n...");

				etiqueta.setText("Validando Revocaci\u00f3n del Certificado...");
				/******************************************************/
				/*** Verificacion de la Revocacion del Certificado  ***/
				/******************************************************/
				log.info("------Verificaci\u00f3n de la Revocaci\u00f3n de Certificado Digital------");
				// Index 0 of the chain is the signer's own certificate, and it is the one whose
				// revocation is checked below.
				X509Certificate certificadoCliente = (X509Certificate) certInfo.getChain()[0];

				// Reads the OCSP, issuer-certificate and CRL URLs that the loops below use to
				// choose between the OCSP and CRL routes.
				CertAccessPoints certAccessPoints = new CertAccessPoints(certificadoCliente);
				certAccessPoints.readAccessPoints();
				// Three-state result: null means the status could not be decided, TRUE revoked,
				// FALSE not revoked. Only FALSE lets validation continue.
				Boolean isCertRevoked = null;
				
				etiqueta.setText("Validando Revocaci\u00f3n del Certificado...");
				// The OCSP route needs both OCSP URLs and issuer-certificate URLs, because every
				// OCSP request is made together with the issuer certificate. If either list is
				// missing, only CRLs are tried.
				if(certAccessPoints.getOcspUrls() != null && certAccessPoints.getCrtUrls() != null)
				{
					//obtenemos el certificado que firma el certificado del usuario que se esta validando
					recorridoOcsp:
					for(String ocsp : certAccessPoints.getOcspUrls())
					{
						etiqueta.setText("Validando revocaci\u00f3n por OCSP...");
						for(String crt : certAccessPoints.getCrtUrls())
						{
							X509Certificate rootCert = null;
							
							// URLs containing "ldap" are fetched through the LDAP helper; any
							// other URL is downloaded to a file named after the signer's CN plus
							// ".crt".
							if(crt.contains("ldap")){
								rootCert = Ocsp.getCertificateFromLdapUrl(crt);
							}
							else{
								rootCert = Ocsp.getCertificateFromUrl(crt,getCNCertificado(certInfo)+".crt", 1);
							}							
							
							// An issuer URL that gives no certificate is skipped and the next one
							// is tried. If none of them yields a certificate for this OCSP URL,
							// the outer loop moves on to the next OCSP URL.
							if(rootCert == null)
								continue;
							
							OcspCertStatus validateOcsp = Ocsp.validateOcsp(certificadoCliente, ocsp, rootCert);
							log.info("Validaci\u00f3n de revocaci\u00f3n Ocsp para el certificado "+ certificadoCliente.getSubjectDN() + ": " + validateOcsp );
							
							// Only the first issuer certificate actually obtained is used: after
							// this switch the labelled break leaves both loops whatever the status
							// was. UNKNOWN leaves isCertRevoked null, so validation later fails,
							// while any other status falls through to the CRL lists.
							switch(validateOcsp)
							{
								case GOOD: isCertRevoked = Boolean.FALSE; 
								break;
								
								case REVOKED: isCertRevoked = Boolean.TRUE;
								break;
								
								case UNKNOWN: break;
								
								default: 
								log.info("No se ha podido verificar la revocaci\u00f3n del certificado "+ certificadoCliente.getSubjectDN() + " con el Ocsp " + ocsp );
								
								etiqueta.setText("Validando revocaci\u00f3n por CRL");
								//Si no se pudo utilizar la revocacion por OCSP, podemos usar CRL
								if(certAccessPoints.getCrlUrls() != null){
									// The first CRL that can be fetched decides the result, and
									// both outcomes break out of this loop. Null CRLs are skipped,
									// and if none loads, isCertRevoked stays null.
									for(String crl : certAccessPoints.getCrlUrls()){
										X509CRL x509crl = null;
										
										if(crl.contains("ldap")){
											x509crl = Crl.getCrlFromLdapUrl(crl);
										}
										else{
											x509crl = Crl.getCrlFromUrl(crl,getCNCertificado(certInfo)+".crl", 1);
										}
										
										if(x509crl == null)
											continue;
										
										// A true result from validateCRLRevocation is treated as
										// "not revoked", as the log line below records.
										if(Crl.validateCRLRevocation(certificadoCliente, x509crl) == true)
										{
											log.info("Validaci\u00f3n de Certificado por Crl: "+ "Certificado " + certificadoCliente.getSubjectDN() + " no revocado");
											isCertRevoked = Boolean.FALSE;
											break; //Saliendo del for de CRLs
										}	
										else
										{	
											log.info("Validaci\u00f3n de Certificado por Crl: "+ "Certificado " + certificadoCliente.getSubjectDN() + " revocado");
											isCertRevoked = Boolean.TRUE;
											break; //Saliendo del for de CRLs
										}
									}
								}
							}
							// Solo se evalua el primer certificado emisor obtenido
							break recorridoOcsp;
						}
					}
				}
				else{
					// Same first-loaded-CRL-decides loop as the OCSP fallback. If the certificate
					// also lists no CRL URLs, isCertRevoked stays null and validation fails below.
					etiqueta.setText("Validando revocaci\u00f3n por CRL");
					if(certAccessPoints.getCrlUrls() != null){
						for(String crl : certAccessPoints.getCrlUrls()){
							X509CRL x509crl = null;
							
							if(crl.contains("ldap")){
								x509crl = Crl.getCrlFromLdapUrl(crl);
							}
							else{
								x509crl = Crl.getCrlFromUrl(crl,getCNCertificado(certInfo)+".crl", 1);
							}
							
							
							if(x509crl == null)
								continue;
							
							if(Crl.validateCRLRevocation(certificadoCliente, x509crl) == true)
							{
								log.info("Validaci\u00f3n de Certificado por Crl: "+ "Certificado " + certificadoCliente.getSubjectDN() + " no revocado");
								isCertRevoked = Boolean.FALSE;
								break; //Saliendo del for de CRLs
							}	
							else
							{	
								log.info("Validaci\u00f3n de Certificado por Crl: "+ "Certificado " + certificadoCliente.getSubjectDN() + " revocado");
								isCertRevoked = Boolean.TRUE;
								break; //Saliendo del for de CRLs
							}
						}
					}
				}

				// Example: OCSP answers UNKNOWN and no CRL is tried, so isCertRevoked is null
				// here, the method returns false and run() reports failure.
				if(isCertRevoked == null){
					etiqueta.setText("No se pudo evaluar el estado de revocaci\u00f3n del certificado "+certificadoCliente.getSubjectDN()+". Proceso terminado.");
					log.info("No se pudo evaluar el estado de revocaci\u00f3n del certificado "+certificadoCliente.getSubjectDN()+". Proceso terminado.");
					return false;
				}else if(isCertRevoked.equals(Boolean.TRUE)){
					etiqueta.setText("Certificado "+certificadoCliente.getSubjectDN().getName()+" revocado. Proceso terminado.");
					log.info("Certificado "+certificadoCliente.getSubjectDN()+" revocado. Proceso terminado.");
					return false;
				}else{
					etiqueta.setText("Certificado "+certificadoCliente.getSubjectDN().getName()+" no revocado. Proceso terminado.");
					log.info("Certificado "+ certificadoCliente.getSubjectDN() +" no revocado.");

					// Reached only when isCertRevoked is FALSE, so only the final else branch of
					// this nested check can run.
					if(isCertRevoked == null){
						etiqueta.setText("No se pudo evaluar el estado de revocaci\u00f3n del certificado "+certificadoCliente.getSubjectDN()+". Proceso terminado.");
						log.info("No se pudo evaluar el estado de revocaci\u00f3n del certificado "+certificadoCliente.getSubjectDN()+". Proceso terminado.");
						return false;
					}else if(isCertRevoked.equals(Boolean.TRUE)){
						etiqueta.setText("Certificado "+certificadoCliente.getSubjectDN().getName()+" revocado. Proceso terminado.");
						log.info("Certificado "+certificadoCliente.getSubjectDN()+" revocado. Proceso terminado.");
						return false;
					}else{
						etiqueta.setText("Certificado "+certificadoCliente.getSubjectDN().getName()+" no revocado. Proceso terminado.");
						log.info("Certificado "+certificadoCliente.getSubjectDN().getName()+" no revocado.");
					}				
				}

				log.info("------Fin Verificaci\u00f3n de revocaci\u00f3n del Certificado-----");

				/*******************************************************************************/
				/*** Validacion de la TSL ******************************************************/
				/*******************************************************************************/
							
				if(applet.getValidarTSL())
				{
					// The TSL step runs only when the applet enables it. A failure to build or
					// check the list returns false here instead of being rethrown, so it is
					// reported as a failed validation, not as an error.
					log.info("Iniciando validaci\u00f3n de la TSL...");
					etiqueta.setText("Iniciando validaci\u00f3n de la TSL...");
					boolean validated = false;
					
					try{
						// The list is loaded from the applet's URL, and the whole chain is checked
						// against it, not just the signer's certificate.
						TSL tsl = new TSL(applet.getUrlTSL());
						validated = tsl.validateTSL(certInfo.getChain());	
					}catch(Exception e){
						etiqueta.setText("Validaci\u00f3n TSL no exitosa");
						log.error("Error al intentar validar TSL", e);
						return false;
					}
					
					if(!validated){
						etiqueta.setText("Validaci\u00f3n TSL no exitosa");
						log.info("Validaci\u00f3n TSL: Uno o m\u00e1s certificados de la ruta de certificaci\u00f3n no se encuentran registrados en la TSL de Indecopi.");
						return false;
					}else{
						etiqueta.setText("Validaci\u00f3n TSL exitosa");
						log.info("Validaci\u00f3n TSL: El certificado emisor se encuentra registrado en la TSL de Indecopi.");
					}
				}
				else
				{
					etiqueta.setText("Validaci\u00f3n TSL no activa");
					log.info("Validaci\u00f3n de la TSL: No se realizar\u00e1 (validarTSL = 0)...");
				}
				}catch (Exception exception){
				log.error("Error al procesar la firma. ", exception);
				throw new Exception("Error al realizar el proceso de firma",exception);
			}
			return true;
		}
		
		/**
		 * Expects applet.getNombreArchivos() in the form "name,type;name,type". For
		 * "a.pdf,1;b.pdf,2", a.pdf gets a full signature and b.pdf, whose type is not "1", gets an
		 * approval stamp. An entry without a comma makes split(",")[1] throw
		 * ArrayIndexOutOfBoundsException, which this method does not catch.
		 */
		private boolean firmarDocumentos(){
			etiqueta.setText("Firmando archivos PDF...");	
			//Obtenemos los nombres de los archivos, separados por (;)
			//Cada archivo contiene el tipo de firma a realizarse: 1=firmar, otro valor=visto bueno, separados por (,)
			
			String[] archivosYTipoDeFirma = applet.getNombreArchivos().split(";");			
			
			// pdf holds the current input bytes and pdfFirmado the latest signed output; the page
			// loop feeds one into the other.
			byte[]  pdf = null;
			byte[]  pdfFirmado = null;
			
			//Recorremos todos los nombres de archivo
			for (String archivoYTipoDeFirma : archivosYTipoDeFirma) {
				
				//Obtenemos la ruta donde se encuentra el archivo a firmar
				String rutaPdfSinFirmar = applet.getRutaDestino()+File.separator+archivoYTipoDeFirma.split(",")[0];
				//Obtenemos el tipo de firma a relaizar
				String tipoFirma = archivoYTipoDeFirma.split(",")[1]; //tipoFirma=1: firma, otro valor: vb
				
				// The file is opened once just to count its pages for the per-page loop and closed
				// again; the bytes that get signed are read separately below.
				PdfReader reader;
				int nPages;
				try {
					reader = new PdfReader(
							new RandomAccessFileOrArray(rutaPdfSinFirmar), null);	
					nPages = reader.getNumberOfPages();
					reader.close();
					reader = null;
				} catch (IOException e) {
					log.error("Error al leer archivo pdf: "+rutaPdfSinFirmar,e);
					return false;
				}				
								
				// Leemos el pdf sin firmar
				pdf = leerArchivoPDF(rutaPdfSinFirmar);	
				
				//Verificamos si se desea estampar la rubrica en todas las paginas
				if (applet.getFirmarTodo() == true){	
					//Por cada pagina firmamos
					for (int i = 1; i <= nPages; i++) {
						
						// Each pass signs the output of the previous one, so signatures build up
						// in one document. For 3 pages there are 3 sign calls, and the result of
						// the third is sent.
						pdfFirmado = null;
						SignNetVisiblePdf signet = configurarFirmaVisible(certInfo,i,tipoFirma);					

						pdfFirmado = signet.sign(pdf);
						pdf = null; // Liberamos pdf
						pdf = pdfFirmado;
					}
				}
				else{
					//En caso de no firmar todas las paginas, firmamos la primera pagina
					SignNetVisiblePdf signet = configurarFirmaVisible(certInfo,1,tipoFirma);
					// Without the sign-all option, only page 1 receives the visible signature.
					pdfFirmado = signet.sign(pdf);
				}

				etiqueta.setText("Enviando Archivo");
				//Devuelve una cadena en base 64 del contenido del pdf firmado
				String data = base64Encode(pdfFirmado);
				// The first send that fails stops the whole batch: later files are not processed
				// and the working folder is not deleted.
				boolean envioPDF = enviarPDF(tipoFirma, archivoYTipoDeFirma.split(",")[0],applet.getRazon(),applet.getUbicacion(), data);
				if(!envioPDF){
					return false;
				}
			}
			etiqueta.setText("Firmado Exitosamente");		
			//Si todo ok, eliminar los archivos generados en la carpeta temporal
			log.info("Delete Archivos .."+applet.getRutaDestino());
			// Runs only after every file has been signed and sent, so a partial failure leaves the
			// source files in place.
			deleteFiles(applet.getRutaDestino());
			return true;
		}
		
		/**
		 * Configura la firma visible para una pagina del pdf
		 * 
		 * @param certInfo certificado con el que se firma
		 * @param page pagina donde se estampa la firma
		 * @param tipoFirma 1: firma, otro valor: visto bueno
		 * @return firmador configurado
		 */
		private SignNetVisiblePdf configurarFirmaVisible(CertInfo certInfo, int page, String tipoFirma) {
			// Instanciamos SignNetVisiblePdf
			SignNetVisiblePdf visiblePdf = (SignNetVisiblePdf) SignNet
					.getInstance(SignerType.VISIBLE_PDF_SIGNER);

			// Certificado seleccionado
			visiblePdf.setCertInfo(certInfo);

			// Parametros del servicio
			visiblePdf.getParameters().setReason(applet.getRazon());// Razón
			// The same Reason, Contact and Location values are used for every page and file,
			// because they are read fresh from the applet on each call.
			visiblePdf.getParameters().setContact(applet.getComentario());// Comentario
			visiblePdf.getParameters().setLocation(applet.getUbicacion());// Ubicacion

			// A comma-separated list of TSA routes becomes one TSAServiceUrl per entry, so "u1,u2"
			// gives an array of length 2.
			String rutas[] = applet.getRutasTSA().split(",");
			TSAServiceUrl tsaServiceUrls[] = new TSAServiceUrl[rutas.length];
			for(int i=0; i<rutas.length; i++){
				tsaServiceUrls[i] = new TSAServiceUrl(rutas[i]);
			}
			visiblePdf.getParameters().setTsaServiceUrls(tsaServiceUrls); 

			visiblePdf.getParameters().setHashAlgorithm(applet.getAlgoritmoHash()); // forma de hash

			// Logica de mostrar la posicion de la firma
			RenderingMode renderingMode = RenderingMode.DESCRIPTION;
			// rub holds the stamp image as Base64 text; each branch below reads a different image
			// file and uses a different position and size.
			String rub = "";
			// Type "1" means a full signature: graphic plus description at the main position and
			// size. Any other value uses the approval position, size and image with graphic only.
			if (tipoFirma.equals("1")) {
				renderingMode = RenderingMode.GRAPHIC_AND_DESCRIPTION;
				visiblePdf.getParameters().setSignaturePosition(
						getPosicionFirma(applet.getPosFirma(), page,
								applet.getAltoRubrica(), applet
										.getAnchoRubrica()));

				// Obtenemos la imagen
				String archivoFirmaPrincipal = applet.getRutaDestino()
						+ File.separator + applet.getNomImagen();
				// Leemos imagen y la convertimos a base 64
				rub = Base64.encodeFromFile(archivoFirmaPrincipal);
			} else {
				renderingMode = RenderingMode.GRAPHIC;
				visiblePdf.getParameters().setSignaturePosition(
						getPosicionFirma(applet.getPosFirmaVisto(), page, applet
								.getAltoRubricaVisto(), applet
								.getAnchoRubricaVisto()));

				// Obtenemos el sello indicando que fue visto bueno
				String archivoFirmaVistoBueno = applet.getRutaDestino()
						+ File.separator + applet.getNomImagenVisto();
				// Leemos imagen y la convertimos a base 64
				rub = Base64.encodeFromFile(archivoFirmaVistoBueno);
			}

			// The image file is read as Base64 and decoded straight back to raw bytes before
			// Image.getInstance is called.
			byte[] imgByte = Base64.decode(rub);
			Image image = null;
			// If loading the image throws, the exceptions are swallowed and image stays null when
			// passed to setSingImage.
			try {
				image = Image.getInstance(imgByte);
			} catch (BadElementException e) {
			} catch (MalformedURLException e) {
			} catch (IOException e) {
			}

			// Parametros adicionales
			visiblePdf.getParameters().setSingImage(image);
			visiblePdf.getParameters().setRenderingMode(renderingMode);
			visiblePdf.getParameters().setUsePersonalizedDescription(true); // no mostrará
																		// la descripción
																		// gráfica por
																		// defecto.
			if (visiblePdf.getParameters().getUsePersonalizedDescription()) {
				// Descripción personalizada
				Calendar signDate = new GregorianCalendar();
				// The timestamp uses the local time zone of the running JVM, in the pattern shown,
				// with the zone abbreviation at the end.
				SimpleDateFormat sd = new SimpleDateFormat(
						"yyyy.MM.dd HH:mm:ss z");
				// Builds four lines: signer CN, role, office and date. The office line reuses the
				// applet's location value.
				StringBuilder builder = new StringBuilder();
				builder.append("Firmado por: " + getCNCertificado(certInfo));
				builder.append('\n');
				builder.append("Cargo: " + applet.getCargo());
				builder.append('\n');
				builder.append("Oficina: " + applet.getUbicacion());
				builder.append('\n');
				builder.append("Fecha: " + sd.format(signDate.getTime()));
				visiblePdf.getParameters().setPersonalizedDescription(
						builder.toString());
				// The font size comes from the applet, while the family is fixed to Helvetica.
				visiblePdf.getParameters().setFont(
						new softnet.signnet.text.Font(softnet.signnet.text.Font.FontFamily.HELVETICA, applet.getFontSize()));
			}

			// Sin validacion de CRL ni OCSP al firmar
			visiblePdf.getParameters().setCrlValidate(null);
			visiblePdf.getParameters().setOcspValidate(null);

			return visiblePdf;
		}

		/**
		 * 
		 * @param posi
		 *            : posicion donde mostrar la firma
		 * @param page:
		 *            pagina donde se estampa la firma
		 * @param alto
		 * @param ancho
		 * @return
		 */
		private SignaturePosition getPosicionFirma(String posi, int page,
				float alto, float ancho) {

			// Two-letter codes: first letter s, m or i picks bottom, middle or top; second letter
			// i, m or d picks left, centre or right. Any other code, "co" and "ta" included, falls
			// back to BOTTOM_RIGHT here, but those two are then handled by their own branches.
			FixedPosition posicion = null;
			if (posi.equals("si") == true) // posición inferior izquierda
				posicion = FixedPosition.BOTTOM_LEFT;
			else if (posi.equals("sm") == true) // posición inferior central
				posicion = FixedPosition.BOTTOM_MIDDLE;
			else if (posi.equals("sd") == true) // posición inferior derecha
				posicion = FixedPosition.BOTTOM_RIGHT;
			else if (posi.equals("mi") == true) // posición media izquierda
				posicion = FixedPosition.MIDDLE_LEFT;
			else if (posi.equals("mm") == true) // posición media central
				posicion = FixedPosition.MIDDLE_MIDDLE;
			else if (posi.equals("md") == true) // posición media derecha
				posicion = FixedPosition.MIDDLE_RIGHT;
			else if (posi.equals("ii") == true) // parte superior izquierda
				posicion = FixedPosition.TOP_LEFT;
			else if (posi.equals("im") == true) // parte superior central
				posicion = FixedPosition.TOP_MIDDLE;
			else if (posi.equals("id") == true) // parte superior derecha
				posicion = FixedPosition.TOP_RIGHT;
			else
				posicion = FixedPosition.BOTTOM_RIGHT;

			// The coordinate branch ignores alto and ancho and uses fixed literal values for both
			// the rectangle and the coordinate string.
			if (posi.equals("co")) {
				// coordenadas
				float llx = Float.parseFloat("10");
				float lly = Float.parseFloat("10");
				float urx = Float.parseFloat("10");
				float ury = Float.parseFloat("10");
				CoordinateSignaturePosition coord = new CoordinateSignaturePosition();
				coord.setCoordinate(new Rectangle(llx, lly, urx, ury));
				coord.setPage(page);

				String coordenadas = "12,12,12,12"; // cadena de coordenadas
				String coordenada[] = coordenadas.split(",");
				// Every five values make one CoordinateBean. The four-value string gives 4 / 5 =
				// 0, so the loop adds nothing and an empty list is set.
				int cantidad = coordenada.length / 5;
				List<CoordinateBean> listCoordinates = new ArrayList<CoordinateBean>(); // lista
																						// de
																						// coordenadas
				int x = 0;
				for (int i = 0; i < cantidad; i++) {
					CoordinateBean coordinate = new CoordinateBean();
					coordinate.setPositionCoord(Float.parseFloat(coordenada[x]));
					coordinate.setX1(Float.parseFloat(coordenada[x + 1]));
					coordinate.setY1(Float.parseFloat(coordenada[x + 2]));
					coordinate.setX2(Float.parseFloat(coordenada[x + 3]));
					coordinate.setY2(Float.parseFloat(coordenada[x + 4]));
					x = x + 5;
					listCoordinates.add(coordinate);
				}
				coord.setCoordinates(listCoordinates);
				return coord;
			} else if (posi.equals("ta")) {
				// tag
				TagSignaturePosition tag = new TagSignaturePosition();
				// The tag result sets only the tag text, height and width, and no page.
				tag.setSignatureTag("dddd"); // tag delante de donde se estampará la firma
				tag.setHeight(alto);
				tag.setWidth(ancho);
				return tag;
			} else {
				// posicion fija
				FixedSignaturePosition posicionFirma = new FixedSignaturePosition();
				posicionFirma.setFixedPosition(posicion);
				posicionFirma.setHeight(alto);
				posicionFirma.setWidth(ancho);
				posicionFirma.setPage(page); // pagina donde mostrar la firma
				return posicionFirma;
			}
		}
		
		/**
		 * Leemos el pdf en bytes
		 * 
		 * @param archivo
		 * @return
		 */
		private byte[] leerArchivoPDF(String archivo) {
			// Returns null instead of throwing when the file cannot be read, after printing the
			// stack trace.
			byte[] data = null;
			try {
				File file = new File(archivo);
				FileInputStream input = new FileInputStream(file);
				// The buffer is sized by input.available() and filled with a single read call.
				data = new byte[input.available()];
				input.read(data);
				input.close();
				return data;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		/**
		 * pasamos la cadena byte a base 64
		 * 
		 * @param pdf
		 * @return
		 */
		private String base64Encode(byte[] pdf) {
			// Produces the text sent as the param field by enviarPDF.
			return Base64.encodeBytes(pdf);
		}
		
		/**
		 * Enviamos el pdf
		 * 
		 * @param tipoFirma
		 * @param nombre
		 *            : nombre del pdf
		 */
		private boolean enviarPDF(String tipoFirma, String nombre, String razon, String ubicacion,
				String mensaje) {
			// Success means only that the request was written and a response was fully read; the
			// response body is logged but never checked.
			log.info("Enviando PDF...");
			URL miurl = null;
			String cadenaretorno ="";
			try {
				String consulta;
				// The one-argument URLEncoder.encode uses the platform default charset.
				// String.valueOf turns a null argument into the text "null" rather than failing;
				// the Base64 payload in mensaje is encoded without it.
				consulta = "tipoFirma="+URLEncoder.encode(String.valueOf(tipoFirma))+"&razon="+URLEncoder.encode(String.valueOf(razon))+"&ubica="+URLEncoder.encode(String.valueOf(ubicacion))+"&alias="+URLEncoder.encode(String.valueOf(getCNCertificado(certInfo)));
				consulta += "&nombre="+URLEncoder.encode(String.valueOf(nombre))+"&param="+URLEncoder.encode(mensaje);
				log.info("Ruta del servicio: "+applet.getUrlService());
				log.info("consulta enviada al servicio: "+consulta);
				miurl = new URL(applet.getUrlService());
				URLConnection conexion = miurl.openConnection();
				log.info("Abriendo conexion con el servicio...");
				// For an HTTP URL, enabling output makes the request a POST whose body is the
				// form-encoded query string.
				conexion.setDoOutput(true);
				OutputStreamWriter buffersalida = new OutputStreamWriter(conexion.getOutputStream());
				log.info("Conexion con el servicio establecida...");
				buffersalida.write(consulta);
				buffersalida.flush();
				log.info("Consulta enviada al servicio");
				log.info("Esperando retorno del servicio...");
				// Reading the input stream sends the request and waits for the reply; lines are
				// joined with no separators.
				BufferedReader bufferentrada = new BufferedReader( new InputStreamReader(conexion.getInputStream()));
				log.info("Leyendo respuesta del servicio...");
				String linea = null;
				while((linea=bufferentrada.readLine())!=null){
					cadenaretorno += linea;
				}
				log.info("Lectura de respuesta finalizada...");
				log.info("Valor de la respuesta que retorna el servicio: "+cadenaretorno);
				buffersalida.close();
				bufferentrada.close();
				log.info("Conexion con el servicio finalizada.");
				
				return true;				
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		
		// Eliminamos el contenido de la carpeta temporal
		private void deleteFiles(String file) {
			// The path given is the destination folder, so the files there are removed but the
			// folder itself is not.
			File f = new File(file);
			borrarDirectorio(f);
		}

		/**
		 * Metodo utilizado para eliminar los archivos
		 * 
		 * @param directorio
		 */
		private void borrarDirectorio(File directorio) {
			// Subfolders are emptied first by the recursive call, so their own delete can succeed.
			// Return values of delete are ignored.
			File ficheros[] = directorio.listFiles();
			for (int x = 0; x < ficheros.length; x++) {
				if (ficheros[x].isDirectory()) {
					borrarDirectorio(ficheros[x]);
				}
				ficheros[x].delete();
			}

		}
	}
	
	/**
	 * Reads the CN field from the subject of certInfo.getCertificate(). It is used for the
	 * downloaded .crt and .crl file names, the signature description and the alias sent to the
	 * service.
	 */
	private String getCNCertificado(CertInfo certInfo) {
		return CertificateInfo.getSubjectFields((X509Certificate) certInfo
				.getCertificate()).getField("CN");
	}

}
