/*
 * Tests the static helpers of Utils: choosing the next unsigned signature field, the bundled
 * background image, and reading a PDF and then Base64-encoding it. pdfConCampos builds an A4 PDF
 * in memory with three blank signature fields. firmarCampo signs one named field with
 * stubs/datos/usuario.pfx, so a test can sign fields one after another and check what Utils picks
 * after each step.
 */
package applet.sign;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

public class UtilsTest {

	@TempDir
	Path carpeta;

	/** A PDF with the blank signature fields firma1, firma2 and visto1. */
	private static byte[] pdfConCampos() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document doc = new Document(PageSize.A4);
		PdfWriter writer = PdfWriter.getInstance(doc, out);
		doc.open();
		doc.add(new Paragraph("Campos de firma"));
		// The fields are stacked 100 points apart: firma1 spans y 100 to 150, firma2 200 to 250
		// and visto1 300 to 350.
		int y = 100;
		for (String nombre : new String[] { "firma1", "firma2", "visto1" }) {
			PdfFormField campo = PdfFormField.createSignature(writer);
			campo.setFieldName(nombre);
			campo.setWidget(new Rectangle(100, y, 250, y + 50), PdfAnnotation.HIGHLIGHT_INVERT);
			campo.setFlags(PdfAnnotation.FLAGS_PRINT);
			writer.addAnnotation(campo);
			y += 100;
		}
		doc.close();
		return out.toByteArray();
	}

	/** Signs the blank field of that name with the sample user's certificate. */
	private static byte[] firmarCampo(byte[] pdf, String campo) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/datos/usuario.pfx")) {
			ks.load(in, "123456".toCharArray());
		}
		String alias = ks.aliases().nextElement();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The last argument opens the stamper in append mode. A second signature is then added as
		// a new revision and does not overwrite the first. '\0' keeps the PDF version.
		PdfStamper stamper = PdfStamper.createSignature(new PdfReader(pdf), out, '\0', null, true);
		PdfSignatureAppearance sap = stamper.getSignatureAppearance();
		// No CRLs are passed. WINCER_SIGNED sets the signature filter that the stamper writes.
		sap.setCrypto((PrivateKey) ks.getKey(alias, "123456".toCharArray()), ks.getCertificateChain(alias), null, PdfSignatureAppearance.WINCER_SIGNED);
		sap.setVisibleSignature(campo);
		stamper.close();
		return out.toByteArray();
	}

	@Test
	public void campoFirmaDisponibleSigueAlMayorFirmadoDeSuTipo() throws Exception {
		byte[] pdf = pdfConCampos();
		// Type "1" picks among the firma fields and type "0" among the visto fields.
		assertEquals("firma1", Utils.getCampoFirmaDisponible(pdf, "1"));
		assertEquals("visto1", Utils.getCampoFirmaDisponible(pdf, "0"));

		pdf = firmarCampo(pdf, "firma1");
		// Signing firma1 moves type "1" on to firma2, while visto1 is unaffected.
		assertEquals("firma2", Utils.getCampoFirmaDisponible(pdf, "1"));
		assertEquals("visto1", Utils.getCampoFirmaDisponible(pdf, "0"));

		pdf = firmarCampo(pdf, "firma2");
		byte[] todosFirmados = pdf;
		// With every firma field signed, the call throws IndexOutOfBoundsException rather than
		// returning null.
		assertThrows(IndexOutOfBoundsException.class, () -> Utils.getCampoFirmaDisponible(todosFirmados, "1"));
		assertEquals("visto1", Utils.getCampoFirmaDisponible(pdf, "0"));
	}

	@Test
	public void imagenDeFondoEsUnPng() throws Exception {
		byte[] imagen = Utils.getImagenDeFondo();
		// The first four bytes must be the PNG signature 0x89, 'P', 'N', 'G'.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(imagen, 4));
	}

	@Test
	public void leeElPdfYLoCodificaEnBase64() throws Exception {
		byte[] pdf = pdfConCampos();
		Path archivo = Files.write(carpeta.resolve("doc.pdf"), pdf);
		byte[] leido = Utils.leerArchivoPDF(archivo.toString());
		assertArrayEquals(pdf, leido);
		assertEquals(Base64.getEncoder().encodeToString(pdf), Utils.base64Encode(leido));
		// A path that does not exist gives null instead of an exception.
		assertNull(Utils.leerArchivoPDF(carpeta.resolve("no-existe.pdf").toString()));
	}
}
