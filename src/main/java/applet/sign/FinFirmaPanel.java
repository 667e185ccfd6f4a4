package applet.sign;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * End screen whose text is fixed and is set the same way whatever the signing outcome.
 */
public class FinFirmaPanel extends JPanel {
	// Labels
	private JLabel lblfinFirma;
	private JLabel lblfinFirma1;
	private JLabel lblfinFirma2;
	private JLabel lblfinFirma3;
	private JLabel lblfinFirma4;

	private SignApplet applet;
	
	public FinFirmaPanel(SignApplet applet) {
		this.applet = applet;
		
		setLayout(null);
		// Null layout, so labels sit at absolute positions. They are stacked 30 px apart at y =
		// 20, 50, 80, 110 and 140.
		setBounds(10, 10, 800, 500);
		setBackground(Color.WHITE);

		lblfinFirma = new JLabel("Fin de Firma");
		lblfinFirma.setFont(new java.awt.Font("new", Font.BOLD, 20));
		lblfinFirma.setForeground(new Color(0, 52, 105));
		lblfinFirma.setBounds(20, 20, 180, 20);

		lblfinFirma1 = new JLabel("Los documentos han sido firmados digitalmente");
		lblfinFirma1.setFont(new java.awt.Font("new", Font.PLAIN, 15));
		lblfinFirma1.setForeground(new Color(0, 87, 157));
		lblfinFirma1.setBounds(50, 50, 450, 20);

		lblfinFirma2 = new JLabel("Se constató que el certificado sirve para el fin de Firma Digital ");
		lblfinFirma2.setFont(new java.awt.Font("new", Font.PLAIN, 15));
		lblfinFirma2.setForeground(new Color(0, 87, 157));
		lblfinFirma2.setBounds(50, 80, 450, 20);

		lblfinFirma3 = new JLabel("Se constató la validez del certificado");
		lblfinFirma3.setFont(new java.awt.Font("new", Font.PLAIN, 15));
		lblfinFirma3.setForeground(new Color(0, 87, 157));
		lblfinFirma3.setBounds(50, 110, 450, 20);

		lblfinFirma4 = new JLabel("La EC emisora no se encuentra acreditada ante la AAC");
		lblfinFirma4.setFont(new java.awt.Font("new", Font.PLAIN, 15));
		lblfinFirma4.setForeground(new Color(0, 87, 157));
		lblfinFirma4.setBounds(50, 140, 450, 20);

		add(lblfinFirma);
		add(lblfinFirma1);
		add(lblfinFirma2);
		add(lblfinFirma3);
		add(lblfinFirma4);
	}
}
