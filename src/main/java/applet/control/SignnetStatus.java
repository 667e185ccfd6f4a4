/*
 * Six status constants in a fixed order, so ordinal() runs from 0 for NO_AUTORIZADO to 5 for
 * CERTIFICADO_VALIDO.
 */
package applet.control;

public enum SignnetStatus {
	
	NO_AUTORIZADO, CERTIFICADO_EXPIRADO, RUTA_CERTIFICACION_NO_VALIDA, CERTIFICADO_REVOCADO, TSL_NO_VALIDA, CERTIFICADO_VALIDO;
}
