/*
 * Stand-in for the missing signing library (softnet.signnet): Base64 with java.util.Base64.
 */
package softnet.signnet.text.pdf.codec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Base64 {

	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	/** The file's bytes in Base64, or null when the file can't be read. */
	public static String encodeFromFile(String filename) {
		try {
			return encodeBytes(Files.readAllBytes(Paths.get(filename)));
		} catch (IOException e) {
			return null;
		}
	}

	public static byte[] decode(String s) {
		return java.util.Base64.getMimeDecoder().decode(s);
	}
}
