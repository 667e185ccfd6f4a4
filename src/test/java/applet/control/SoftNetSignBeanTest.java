/*
 * Checks how SoftNetSignBean reads its settings from an XML file. The helper xml wraps a fragment
 * in a config root, writes it to config.xml in the JUnit temp folder and passes that path to the
 * constructor. The first test loads five tabs and checks the comma-split arrays, the flags and the
 * rubric size defaults. The second checks that a tab which is present but has an empty element, or
 * lacks one, makes the constructor fail.
 */
package applet.control;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SoftNetSignBeanTest {

	@TempDir
	Path carpeta;

	/**
	 * Every call overwrites the same config.xml, so in a loop the file holds only the latest
	 * fragment when the constructor runs.
	 */
	private String xml(String contenido) throws Exception {
		File archivo = carpeta.resolve("config.xml").toFile();
		Files.writeString(archivo.toPath(), "<?xml version=\"1.0\"?><config>" + contenido + "</config>");
		return archivo.getPath();
	}

	@Test
	public void cargaLasPestanasYPartePorComas() throws Exception {
		String pdf = "<tabPDF><comentario>c</comentario><razon>1</razon><ubicacion>1</ubicacion><chkFecha>1</chkFecha>"
				+ "<chkFecTsa>0</chkFecTsa><chkFecSist>1</chkFecSist><chkSello>0</chkSello><imgCliente>rubrica.png</imgCliente>"
				+ "<posicionFirma><coordenadas>10,20,200,80</coordenadas><supIzq>0</supIzq><supMed>0</supMed><supDer>1</supDer>"
				+ "<medIzq>0</medIzq><medMed>0</medMed><medDer>0</medDer><infIzq>0</infIzq><infMed>0</infMed><infDer>0</infDer>"
				+ "<coord>0</coord></posicionFirma></tabPDF>";
		SoftNetSignBean bean = new SoftNetSignBean(xml("<tabTSA><rutasTSA>http://a/tsa,http://b/tsa</rutasTSA><chkTSA>1</chkTSA></tabTSA>"
				+ pdf + "<tabUbicacionDocumento><chkHabilitarOrigen>1</chkHabilitarOrigen><pathOrigen>/o</pathOrigen>"
				+ "<chkHabilitarDestino>0</chkHabilitarDestino><chkSubCarpetaDestino>1</chkSubCarpetaDestino><pathDestino/></tabUbicacionDocumento>"
				+ "<tabHash><hash>SHA-256</hash></tabHash><tabTsl><tsl>http://t/tsl.xml</tsl><chkValTsl>1</chkValTsl></tabTsl>"));

		// rutasTSA and coordenadas are comma-separated strings that the bean splits in order, so
		// "10,20,200,80" becomes four separate strings.
		assertArrayEquals(new String[] { "http://a/tsa", "http://b/tsa" }, bean.getRutasTimeStamp());
		assertEquals("1", bean.getMcheckTSA());
		assertArrayEquals(new String[] { "10", "20", "200", "80" }, bean.getCoordenadas());
		assertEquals("rubrica.png", bean.getmImagenCliente());
		// supDer is the only position flag set to 1 in posicionFirma, and getmSuperiorDerecha
		// returns it.
		assertEquals("1", bean.getmSuperiorDerecha());
		// chkHabilitarOrigen comes back as habilitar1 and chkHabilitarDestino as habilitar2.
		assertEquals("1", bean.getmCheckHabilitar1());
		assertEquals("0", bean.getmCheckHabilitar2());
		assertEquals("SHA-256", bean.getmHash());
		assertEquals("http://t/tsl.xml", bean.getmTsl());
		assertEquals("1", bean.getmCheckValidarTsl());
		// sin tamanoRubrica quedan los valores por defecto
		assertEquals("40", bean.getmAltoRubrica());
		assertEquals("80", bean.getmAnchoRubrica());
	}

	@Test
	public void unElementoVacioOFaltanteEnUnaPestanaPresenteFalla() throws Exception {
		// The first fragment has an empty hash element. The second has a tabTSA without chkTSA.
		// Both must fail in the same way.
		for (String tab : new String[] { "<tabHash><hash/></tabHash>", "<tabTSA><rutasTSA>http://a</rutasTSA></tabTSA>" }) {
			String ruta = xml(tab);
			Exception e = assertThrows(Exception.class, () -> new SoftNetSignBean(ruta));
			assertEquals("Ocurrio un error en la lectura de archivo xml", e.getMessage());
			// The constructor does not let the NullPointerException escape bare: it wraps it as
			// the cause of an Exception with a fixed message.
			assertEquals(NullPointerException.class, e.getCause().getClass());
		}
	}
}
