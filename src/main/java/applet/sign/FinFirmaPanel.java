/*
 * Shows a fixed end-of-signing screen: a title and four messages, with no listeners or methods.
 * The text never changes with the actual result of the signing or the certificate check.
 */
package applet.sign;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class FinFirmaPanel extends JPanel {
	// Labels
	private JLabel lblTitulo;
	private JLabel lblDocumentosFirmados;
	private JLabel lblFinFirmaDigital;
	private JLabel lblValidezCertificado;
	private JLabel lblEcNoAcreditada;

	private SignApplet applet;
	
	public FinFirmaPanel(SignApplet applet) {
		this.applet = applet;
		
		// Absolute positioning is used here, and a parent with a layout manager may replace these
		// bounds.
		setLayout(null);
		setBounds(10, 10, 800, 500);
		setBackground(Color.WHITE);

		lblTitulo = new JLabel("Fin de Firma");
		lblTitulo.setFont(new Font("new", Font.BOLD, 20));
		// The title is a darker blue (0, 52, 105) than the messages (0, 87, 157).
		lblTitulo.setForeground(new Color(0, 52, 105));
		lblTitulo.setBounds(20, 20, 180, 20);

		lblDocumentosFirmados = new JLabel("Los documentos han sido firmados digitalmente");
		lblDocumentosFirmados.setFont(new Font("new", Font.PLAIN, 15));
		lblDocumentosFirmados.setForeground(new Color(0, 87, 157));
		// Messages are stacked 30 px apart at y = 50, 80, 110 and 140, each 450 px wide. Text
		// longer than that width is cut off with an ellipsis.
		lblDocumentosFirmados.setBounds(50, 50, 450, 20);

		lblFinFirmaDigital = new JLabel("Se constató que el certificado sirve para el fin de Firma Digital ");
		lblFinFirmaDigital.setFont(new Font("new", Font.PLAIN, 15));
		lblFinFirmaDigital.setForeground(new Color(0, 87, 157));
		lblFinFirmaDigital.setBounds(50, 80, 450, 20);

		lblValidezCertificado = new JLabel("Se constató la validez del certificado");
		lblValidezCertificado.setFont(new Font("new", Font.PLAIN, 15));
		lblValidezCertificado.setForeground(new Color(0, 87, 157));
		lblValidezCertificado.setBounds(50, 110, 450, 20);

		lblEcNoAcreditada = new JLabel("La EC emisora no se encuentra acreditada ante la AAC");
		lblEcNoAcreditada.setFont(new Font("new", Font.PLAIN, 15));
		lblEcNoAcreditada.setForeground(new Color(0, 87, 157));
		lblEcNoAcreditada.setBounds(50, 140, 450, 20);

		add(lblTitulo);
		add(lblDocumentosFirmados);
		add(lblFinFirmaDigital);
		add(lblValidezCertificado);
		add(lblEcNoAcreditada);
	}
}
