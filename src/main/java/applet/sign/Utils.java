package applet.sign;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import softnet.signnet.text.pdf.AcroFields;
import softnet.signnet.text.pdf.PdfReader;
import softnet.signnet.text.pdf.codec.Base64;

public class Utils {

	/**
	 * Método que retorna el array de bytes a partir de una ruta de archivo PDF
	 * @param archivo
	 * @return byte[]
	 */
	public static byte[] leerArchivoPDF(String archivo) {
		byte[] data = null;
		try {
			File file = new File(archivo);
			FileInputStream input = new FileInputStream(file);
			data = new byte[input.available()];
			input.read(data);
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return data;
	}
	
	/**
	 * Método para retornar un string codificado en Base64 a partir de un array de bytes.
	 * @param pdf
	 * @return String
	 */
	public static String base64Encode(byte[] pdf)
	{
		return Base64.encodeBytes(pdf);
	}
	
	/**
	 * Metodo que retorna el nombre del próximo campo de firma disponible dentro del archivo PDF
	 * @param pdf
	 * @param tipoFirma
	 * @return String
	 * @throws IOException
	 * @throws IndexOutOfBoundsException
	 */
	public static String getCampoFirmaDisponible(byte[] pdf, String tipoFirma) throws IOException
	{
		String nombreCampo = null;
		int numeroCamposFirmaDisponibles = 0; 
		String sufijo = null;
		PdfReader reader = new PdfReader(pdf);
		AcroFields acroFields = reader.getAcroFields();
		ArrayList<String> camposFirmados = acroFields.getSignatureNames();
		ArrayList<String> camposNoFirmados = acroFields.getBlankSignatureNames();
		ArrayList<String> camposDeFirma = new ArrayList<String>();
		camposDeFirma.addAll(camposFirmados);
		camposDeFirma.addAll(camposNoFirmados);
		ArrayList<String> camposFiltrados = new ArrayList<String>();
		
		if (tipoFirma.equals("1"))
		{
			sufijo = "firma";
		}
		else
		{
			assert tipoFirma.equals("0");
			sufijo = "visto";
		}
		
		for (String campo : camposDeFirma) 
		{
			if (campo.startsWith(sufijo))
			{
				numeroCamposFirmaDisponibles++;
			}
			
		}
		
		for (String campo : camposFirmados) 
		{
			if (campo.startsWith(sufijo))
			{
				camposFiltrados.add(campo);
			}
			
		}
		
		if (camposFiltrados.size() == 0)
		{
			nombreCampo = sufijo + 1;
		}
		else if (camposFiltrados.size() == numeroCamposFirmaDisponibles)
		{
			throw new IndexOutOfBoundsException("No hay mas campos de firma disponibles para " + (tipoFirma.endsWith("1") ? "la firma principal." : "el visto bueno."));
		}
		else
		{
			assert camposFiltrados.size() > 0 && camposFiltrados.size() < numeroCamposFirmaDisponibles;
			int maxNumber = 0;
			
			for (String campo : camposFiltrados)
			{
				int number = Integer.parseInt(campo.substring(sufijo.length(), campo.length()));
				
				if (number > maxNumber)
				{
					maxNumber = number;
				}
			}
			
			nombreCampo = sufijo + (maxNumber + 1);
		}
		
		return nombreCampo;
	}
	
	/**
	 * Método que retorna la imagen de fondo para la rúbrica
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] getImagenDeFondo() throws IOException
	{
		InputStream is = Utils.class.getResourceAsStream("/applet/sign/images/fondofirma1.png"); 
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] data = new byte[16384];
		int nRead;
		
		while ((nRead = is.read(data, 0, data.length)) != -1) {
		  buffer.write(data, 0, nRead);
		}
		is.close();

		buffer.flush();
		
		return buffer.toByteArray();
	}
}
