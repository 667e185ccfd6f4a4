/*
 * Asks for the password of a PFX file whose path is the applet's destination folder joined with
 * its PFX name. Pressing Enter in the field or clicking Aceptar calls actionPerformed, which
 * builds a PFX CertInfo and switches to the progress panel to begin signing. If that fails, the
 * error is shown as a wrong password and the field is cleared for another try.
 */
package applet.sign;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.apache.log4j.Logger;

import softnet.signnet.business.CertInfo;
import softnet.signnet.business.CertificateLocation;

public class CertPfxPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = -2957925675486432220L;
	private static Logger log = Logger.getLogger(CertPfxPanel.class);

	// Labels
	private JLabel lblTitulo;
	private JLabel lblPassword;

	// TextFields
	private JPasswordField txtPassword;

	// Botones
	private JButton btnAceptar;

	private char[] password;
	private SignApplet applet;
	
	public CertPfxPanel(SignApplet applet) {
		this.applet = applet;
		// With a null layout, each component is placed by its absolute bounds.
		setLayout(null);
		setBackground(Color.WHITE);

		this.lblTitulo = new JLabel("Password de certificado");
		this.lblTitulo.setFont(new Font("new", Font.BOLD, 20));
		this.lblTitulo.setBounds(10, 10, 300, 35);
		this.add(this.lblTitulo);

		this.lblPassword = new JLabel("Ingrese su password:");
		this.lblPassword.setBounds(20, 50, 200, 35);
		this.add(this.lblPassword);

		this.txtPassword = new JPasswordField();
		this.txtPassword.setBounds(20, 80, 200, 25);
		// Listening on the field as well as the button lets Enter submit the password.
		this.txtPassword.addActionListener(this);
		this.add(this.txtPassword);

		this.btnAceptar = new JButton("Aceptar");
		this.btnAceptar.setBounds(230, 80, 100, 25);
		this.btnAceptar.addActionListener(this);
		this.add(this.btnAceptar);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// An empty password only shows a warning, and nothing is opened.
		if (txtPassword.getPassword().length == 0) {
			JOptionPane.showMessageDialog(this, "Ingrese su contraseña", "Advertencia", JOptionPane.WARNING_MESSAGE);
		} else {
			password = txtPassword.getPassword();

			log.info("Abriendo archivo pfx en la ruta: " + applet.getRutaDestino() + File.separator + applet.getPfx());
			// For example, a destination of "/tmp/x" and a PFX name of "a.pfx" give "/tmp/x/a.pfx"
			// on Unix.
			String archivoPfx = applet.getRutaDestino() + File.separator + applet.getPfx();

			// Creamos un certificado con esta info
			try {
				CertInfo certInfo = new CertInfo(CertificateLocation.PFX, null, password, archivoPfx, null, 1);
				ProgressPanel panel = (ProgressPanel) SignApplet.cambiarPanel(PanelNames.PANEL_PROGRESO);
				panel.iniciarProcesoFirma(certInfo);
			} catch (Exception e2) {
				log.error("Error al abrir el certificado", e2);
				JOptionPane.showMessageDialog(CertPfxPanel.this, "Error, password incorrecto.", "Advertencia", JOptionPane.ERROR_MESSAGE);
				txtPassword.setText("");
			}
		}
	}
}
