/*
 * Four panel identifiers, each carrying a fixed string name. For example, PANEL_PROGRESO returns
 * "progress_panel".
 */
package applet.sign;

public enum PanelNames {
	PANEL_CERT_ALMACEN ("cert_almacen_panel"),
	PANEL_CERT_PFX ("cert_pfx_panel"),
	PANEL_PROGRESO ("progress_panel"),
	PANEL_FIN_FIRMA ("fin_firma_panel");
	
	//Nombre constante de cada panel
	private String panelName;
	
	private PanelNames(String panelName) {
		this.panelName = panelName;
	}

	public String getPanelName() {
		return panelName;
	}	
}
