/*
 * Searches the certificate store for a non-expired certificate whose subject CN equals the
 * applet's alias. If one is found, it builds a store-based CertInfo and hands it to the progress
 * panel to start signing. Two cards share this panel: a "detecting" message and a "not found"
 * message with a retry button. buscarYCargarCertificado shows the detecting card, waits two
 * seconds, then runs obtenerCertificado on a second thread. A failed search shows the retry card,
 * and its button starts the same sequence again.
 */
package applet.sign;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

import softnet.signnet.beans.CertInfoBean;
import softnet.signnet.business.CertInfo;
import softnet.signnet.business.CertStore;
import softnet.signnet.business.CertificateLocation;

public class CertAlmacenPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 6091831511424632625L;
	private static Logger log = Logger.getLogger(CertAlmacenPanel.class);

	/**
	 * Card keys used both when adding the cards and in cambiarPanel, so each pair must match
	 * exactly.
	 */
	private static final String PANEL_DETECCION = "pnlDeteccion";
	private static final String PANEL_VOLVER_INTENTAR = "pnlVolverIntentar";

	private JPanel pnlDeteccion;
	private JPanel pnlVolverIntentar;

	// Labels
	private JLabel lblDetectando;
	private JLabel lblVolverIntentar;

	// Botones
	private JButton btnVolverIntentar;

	private SignApplet applet;
	
	public CertAlmacenPanel(final SignApplet applet) {
		this.applet = applet;
		
		// The detection card is added first, so it is the card shown until cambiarPanel switches.
		setLayout(new CardLayout());

		// A null layout means every child must be placed with setBounds.
		pnlDeteccion = new JPanel(null);
		pnlDeteccion.setBackground(Color.WHITE);
		
		pnlVolverIntentar = new JPanel(null);
		lblDetectando = new JLabel();

		lblDetectando.setBounds(20, 40, 480, 60);
		pnlDeteccion.add(lblDetectando);

		lblVolverIntentar = new JLabel();
		lblVolverIntentar.setBounds(20, 40, 480, 60);
		pnlVolverIntentar.add(lblVolverIntentar);

		btnVolverIntentar = new JButton("Volver a intentar");
		btnVolverIntentar.setBounds(60, 100, 180, 20);
		btnVolverIntentar.addActionListener(this);
		pnlVolverIntentar.add(btnVolverIntentar);

		add(pnlDeteccion, PANEL_DETECCION);
		add(pnlVolverIntentar, PANEL_VOLVER_INTENTAR);
	}
	
	/**
	 * Returns at once. The outer thread sets the message and shows the detection card, sleeps 2000
	 * ms, then starts an inner thread that runs obtenerCertificado. Any exception, including an
	 * interrupted sleep, is swallowed silently, and in that case the search never starts.
	 */
	public void buscarYCargarCertificado() {
		try {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					lblDetectando.setText(String.format("<html><p>Detectando certificado de \"<span style=\"color:blue;\">%s</span>\" del almacén o token...</p></html>", applet.getAliasCertificadoToken()));
					cambiarPanel(PANEL_DETECCION);
					
					try {
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								obtenerCertificado();
							}
						});
						
						// The pause leaves the detecting message on screen before the search runs.
						Thread.sleep(2000);
						thread.start();
					} catch (Exception e) {
					}
				}
			});
			
			thread.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the retry button registers this listener, so every click reruns the full
		// detect-and-load sequence.
		buscarYCargarCertificado();
	}

	private void cambiarPanel(String panelName) {
		CardLayout cardLayout = (CardLayout) getLayout();
		cardLayout.show(this, panelName);
	}
	
	/**
	 * When a match exists, a failure while building CertInfo or starting the signing is only
	 * logged, so the detection card stays visible. When there is no match, the retry card is shown
	 * instead.
	 */
	private void obtenerCertificado() {
		boolean encontrado = existeCertificado();
		
		if (encontrado) {
			try {
				CertInfo certInfo = new CertInfo(CertificateLocation.CERTIFICATE_STORE, applet.getAliasCertificadoToken(), null, null, null, 1);
				log.info("Se recuperó certificado desde el almacén o token");
				
				// SignApplet.cambiarPanel returns the panel it switched to, and the cast requires
				// the progress card to be a ProgressPanel.
				ProgressPanel panel = (ProgressPanel) SignApplet.cambiarPanel(PanelNames.PANEL_PROGRESO);
				panel.iniciarProcesoFirma(certInfo);
			} catch (Exception e) {
				log.error("Error al cargar certificado desde almacen o token: ", e);
			}
		} else {
			lblVolverIntentar
			.setText(String.format("<html><p>No se ha detectado el certificado para \"<span style=\"color:blue;\">%s</span>\". Asegúrese que se ha insertado el token o instale el certificado en el equipo cliente.</p></html>", applet.getAliasCertificadoToken()));
			cambiarPanel(PANEL_VOLVER_INTENTAR);
		}
	}
	
	/**
	 * The comparison is an exact, case-sensitive equals against each subject CN, and only
	 * non-expired certificates are checked. An empty list returns false.
	 */
	private boolean existeCertificado() {
		boolean encontrado = false;
		List<CertInfoBean> certInfoBeans = CertStore.getNotExpiredCertInfoBeans();

		for (CertInfoBean certInfoBean : certInfoBeans) {
			if (applet.getAliasCertificadoToken().equals(certInfoBean.getSubjectCN())) {
				encontrado = true;
				break;
			}
		}
		
		return encontrado;
	}
}
