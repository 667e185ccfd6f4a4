/*
 * Holds a flat set of String settings and fills them from an XML file whose sections are elements
 * named tabFirma, tabTSA, tabProxy, tabOCSP, tabCRL, tabPDF, tabUbicacionCertificado,
 * tabUbicacionDocumento, tabHash, tabTsl, tabVersion and tabLicencia. Either the path-taking
 * constructor or a later call to cargarVariables parses the file and copies the text of each known
 * child element into its field through the matching setter. Values stay raw text, with no
 * conversion to booleans or numbers. getRutasTimeStamp and getCoordenadas turn the two
 * comma-separated values into arrays on demand. Many fields are never read from the file and
 * change only through their setters.
 */
package applet.control;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every field is a String, so flags, sizes, coordinates and paths all travel as the raw text found
 * in the XML or passed to a setter. Most fields start as empty text. The exceptions are key,
 * mAltoRubrica (40), mAnchoRubrica (80) and mTag (0). An instance is changed in place by
 * cargarVariables and by each setter.
 */
public class SoftNetSignBean {
	/**
	 * Only getKey and setKey read and replace this value. cargarVariables neither reads nor writes
	 * it.
	 */
	private String key="ABCDEFGHIJKLM\u00ef\u00bf\u00bdOPQRSTUVWXYZabcdefghijklmn\u00ef\u00bf\u00bdopqrstuvwxyz";
	/**
	 * mPath, mCodDocumento, mArchivoOrigen, mRutasArchivoOrigen and mArchivoDestino are not read
	 * from the XML. They keep their empty initial value until their setters are called.
	 */
	private String mPath="";
	private String mCodDocumento="";
	/**
	 * Receives the text of imgCliente from tabPDF as a plain string. No file is opened or checked
	 * while loading.
	 */
	private String mImagenCliente="";
	private String mArchivoOrigen="";
	private String mRutasArchivoOrigen="";
	private String mArchivoDestino="";
	/**
	 * Set only through setmCheckUbicacionCertificado. The tabUbicacionCertificado section fills
	 * mCheckFromAlmacen and mChkFromPFX instead.
	 */
	private String mCheckUbicacionCertificado="";
	/**
	 * Receives the text of the comentario element inside tabPDF. mComentario further down is left
	 * to its setter.
	 */
	private String mCheckComentario="";
	/**
	 * mSubjectName, mRutaCertifcado, mPasswordCertificado and mUrlOCSP are not loaded from the
	 * XML. tabOCSP supplies only mCheckHabilitarOCSP.
	 */
	private String mSubjectName="";
	private String mRutaCertifcado="";
	private String mPasswordCertificado="";
	private String mUrlOCSP="";
	/**
	 * mCheckRazon and mCheckUbicacion come from the razon and ubicacion elements of tabPDF.
	 * mRazon, mUbicacion and mComentario are set only by their setters.
	 */
	private String mCheckRazon="";
	private String mRazon="";
	private String mCheckUbicacion="";
	private String mUbicacion="";
	private String mComentario="";
	/**
	 * Loaded from chkProxy in tabProxy. mcheckAutenticacion and mcheckTCP have no element in the
	 * file and stay empty unless set.
	 */
	private String mcheckProxy="";
	private String mcheckAutenticacion="";
	/**
	 * Holds the comma-separated list read from rutasTSA as one joined string. getRutasTimeStamp
	 * splits it into a fresh array on each call.
	 */
	private String mRutasTSA="";
	private String mcheckTSA="";
	private String mcheckTCP="";
	/**
	 * Loaded from chkCRL. The directory and file name fields that follow are not read from the
	 * XML.
	 */
	private String mcheckCRL="";
	private String mDirectorioCRL="";	
	private String mArchivoCRL="";
	/**
	 * Filled from chkFecha in tabPDF, independently of the chkFecTsa and chkFecSist values loaded
	 * into mFecTsa and mFecSist.
	 */
	private String mCheckFecha="";
	/**
	 * mCheckFromAlmacen is loaded from chkFromAlmacen. mCheckAlmCertificado through mCheckPFX, and
	 * the three API fields after them, are set only by their setters. chkFromPFX goes to
	 * mChkFromPFX, not to mCheckPFX.
	 */
	private String mCheckFromAlmacen="";
	private String mCheckAlmCertificado="";
	private String mCheckCertificado="";
	private String mAlmacenCertificado="";
	private String mCertificado="";
	private String mCheckPFX="";
	private String mCheckFromAPI="";
	private String mCheckRutaAPI="";
	private String mRutaAPI="";
	/**
	 * mCheckHabilitar1 and mPathOrigen, and mCheckHabilitar2 and mPathDestino, come from
	 * tabUbicacionDocumento. The two paths are the only values that the loader turns into empty
	 * text, rather than failing, when their element has no usable child value.
	 */
	private String mCheckHabilitar1="";
	private String mPathOrigen="";
	private String mCheckHabilitar2="";
	private String mPathDestino="";
	private String mHash=""; 
	private String mCheckHabilitarOCSP="";
	/**
	 * Not read by cargarVariables, unlike mChkFromPFX and mCheckSello next to it, which come from
	 * chkFromPFX and chkSello.
	 */
	private String mPDF417="";
	private String mChkFromPFX="";
	private String mCheckSello="";
	/**
	 * mX1, mX2, mY1, mY2 and mContacto are not read from the XML. The placement that the loader
	 * does fill lives in mCoordenadas, the nine position fields and mCoord.
	 */
	private String mX1="";
	private String mX2="";
	private String mY1="";
	private String mY2="";
	private String mContacto="";
	private String mFecTsa="";
	private String mFecSist="";
	/**
	 * These four are filled from the firmaDentro, firmaFuera, soloFirma and firmaDoc elements of
	 * tabFirma, the first section the loader reads.
	 */
	private String mFirmaDentro="";
	private String mFirmaFuera="";
	private String mSoloFirma="";
	private String mFirmaDoc="";
	/**
	 * mUsuLdap, mPswLdap and mChkPosFirm are set only through their setters.
	 */
	private String mUsuLdap="";
	private String mPswLdap="";
	private String mChkPosFirm="";
	
	/**
	 * Holds the comma-separated text from the coordenadas element. getCoordenadas splits it the
	 * same way getRutasTimeStamp splits the TSA list.
	 */
	private String mCoordenadas="";
	/**
	 * The nine position fields take, in order, supIzq, supMed, supDer, medIzq, medMed, medDer,
	 * infIzq, infMed and infDer from posicionFirma, each as raw text.
	 */
	private String mSuperiorIzquierda = "";  
	private String mSuperiorMedio = "";
	private String mSuperiorDerecha = "";  
	private String mMedioIzquierda = "";  
	private String mMedioMedio = "";  
	private String mMedioDerecha = "";  
	private String mInferiorIzquierda = "";  
	private String mInferiorMedio = "";  
	private String mInferiorDerecha = "";
	/**
	 * Filled from the coord element, which is read after the nine position elements in the same
	 * posicionFirma block.
	 */
	private String mCoord = "";
	/**
	 * Starts as 0 rather than empty. Like mNameTag, it is not touched by cargarVariables.
	 */
	private String mTag="0";
	private String mNameTag="";
	
	/**
	 * Both come from tabTsl: mTsl from tsl and mCheckValidarTsl from chkValTsl.
	 */
	private String mTsl="";
	private String mCheckValidarTsl="";
	
	/**
	 * The first-page, all-pages, numbered-page and last-page flags and mNumeroFirma come from
	 * paginaFirma inside tabPDF. mCheckCualquierFirma has no element there and is set only by its
	 * setter. mCheckSubCarpeta comes from chkSubCarpetaDestino in tabUbicacionDocumento.
	 */
	private String mCheckPrimeraFirma="";
	private String mCheckTodasFirma="";
	private String mCheckCualquierFirma="";
	private String mCheckNumeroFirma="";
	private String mCheckUltimaFirma="";
	private String mNumeroFirma="";
	private String mCheckSubCarpeta="";
	
	/**
	 * All three come from tabProxy, which is read in the order chkSinProxy, chkAutodetectar,
	 * chkProxy, hostName, puertoHost, chkActivarUsuario, usuario, password.
	 */
	private String mcheckSinProxy="";
	private String mcheckAutodetectar="";
	private String mActivarUsuario="";
	
	
	/**
	 * Host and port stay text, and the loader does not check that mPuertoHost is a number.
	 * mUsuario and mPassword hold exactly what the usuario and password elements contain.
	 */
	private String mHostName="";
	private String mPuertoHost="";
	private String mUsuario="";
	private String mPassword="";

	/**
	 * Loaded from chkVisible and chkInVisible inside tipoFirma. Both are stored as given, so the
	 * file alone decides whether the two agree.
	 */
	private String mChkVisible="";
	private String mChkInVisible="";
	/**
	 * The defaults of 40 and 80 survive only when tabPDF has no tamanoRubrica element. Once that
	 * element exists, altoRubrica and anchoRubrica must both be present with text, or loading
	 * fails.
	 */
	private String mAltoRubrica="40";
	private String mAnchoRubrica="80";
	
	/**
	 * Holds six style values, one per child of estiloFirma. They are read in the order
	 * estiloImagen, estiloDescripcion, estiloDescripcionImagen, estiloImagenDescripcion,
	 * estiloImagenSupDescripcionInf, estiloDescripcionSupImagenInf.
	 */
	private String mCheckEstiloImagen="";
	private String mCheckEstiloDescripcion="";
	private String mCheckEstiloImagenDescripcion="";
	private String mCheckEstiloDescripcionImagen="";
	private String mCheckEstiloImagenSupDescripcionInf="";
	private String mCheckEstiloDescripcionSupImagenInf="";
	
	
	/**
	 * These come from tabVersion through the ServTemporal local. mCheckLicencia is the only field
	 * filled from tabLicencia.
	 */
	private String mUsuarioSistema="";
	private String mPasswordSistema="";
	private String mCheckDemo="";
	private String mFecha="";
	private String mCheckProduccion="";
	private String mCheckLicencia="";
	
	
	/**
	 * Returns the usuarioSistema text from tabVersion. It is empty text if no load has ever seen a
	 * tabVersion section.
	 */
	public String getmUsuarioSistema() {
		return mUsuarioSistema; 
	}
	
	/**
	 * Unlike the other page-choice values, this one has no element in paginaFirma, so
	 * cargarVariables never changes it.
	 */
	public String getmCheckCualquierFirma() {
		return mCheckCualquierFirma;
	}

	public void setmCheckCualquierFirma(String mCheckCualquierFirma) {
		this.mCheckCualquierFirma = mCheckCualquierFirma;
	}

	public void setmUsuarioSistema(String mUsuarioSistema) {
		this.mUsuarioSistema = mUsuarioSistema;
	}
	public String getmPasswordSistema() {
		return mPasswordSistema;
	}
	public void setmPasswordSistema(String mPasswordSistema) {
		this.mPasswordSistema = mPasswordSistema;
	}
	public String getmCheckDemo() {
		return mCheckDemo;
	}
	public void setmCheckDemo(String mCheckDemo) {
		this.mCheckDemo = mCheckDemo;
	}
	public String getmFecha() {
		return mFecha;
	}
	public void setmFecha(String mFecha) {
		this.mFecha = mFecha;
	}
	public String getmCheckProduccion() {
		return mCheckProduccion;
	}
	public void setmCheckProduccion(String mCheckProduccion) {
		this.mCheckProduccion = mCheckProduccion;
	}

	public String getmCheckEstiloImagen() {
		return mCheckEstiloImagen;
	}

	public void setmCheckEstiloImagen(String mCheckEstiloImagen) {
		this.mCheckEstiloImagen = mCheckEstiloImagen;
	}

	public String getmCheckEstiloDescripcion() {
		return mCheckEstiloDescripcion;
	}

	public void setmCheckEstiloDescripcion(String mCheckEstiloDescripcion) {
		this.mCheckEstiloDescripcion = mCheckEstiloDescripcion;
	}

	public String getmCheckEstiloImagenDescripcion() {
		return mCheckEstiloImagenDescripcion;
	}

	public void setmCheckEstiloImagenDescripcion(
			String mCheckEstiloImagenDescripcion) {
		this.mCheckEstiloImagenDescripcion = mCheckEstiloImagenDescripcion;
	}

	public String getmCheckEstiloDescripcionImagen() {
		return mCheckEstiloDescripcionImagen;
	}

	public void setmCheckEstiloDescripcionImagen(
			String mCheckEstiloDescripcionImagen) {
		this.mCheckEstiloDescripcionImagen = mCheckEstiloDescripcionImagen;
	}

	public String getmCheckEstiloImagenSupDescripcionInf() {
		return mCheckEstiloImagenSupDescripcionInf;
	}

	public void setmCheckEstiloImagenSupDescripcionInf(
			String mCheckEstiloImagenSupDescripcionInf) {
		this.mCheckEstiloImagenSupDescripcionInf = mCheckEstiloImagenSupDescripcionInf;
	}

	public String getmCheckEstiloDescripcionSupImagenInf() {
		return mCheckEstiloDescripcionSupImagenInf;
	}

	public void setmCheckEstiloDescripcionSupImagenInf(
			String mCheckEstiloDescripcionSupImagenInf) {
		this.mCheckEstiloDescripcionSupImagenInf = mCheckEstiloDescripcionSupImagenInf;
	}

	public String getmChkVisible() {
		return mChkVisible;
	}

	public void setmChkVisible(String mChkVisible) {
		this.mChkVisible = mChkVisible;
	}

	public String getmChkInVisible() {
		return mChkInVisible;
	}

	public void setmChkInVisible(String mChkInVisible) {
		this.mChkInVisible = mChkInVisible;
	}

	/**
	 * Returns 40 unless tamanoRubrica in a loaded file or setmAltoRubrica has replaced it.
	 */
	public String getmAltoRubrica() {
		return mAltoRubrica;
	}

	/**
	 * No range or numeric check is made, so any text, including empty text or null, is stored as
	 * given.
	 */
	public void setmAltoRubrica(String mAltoRubrica) {
		this.mAltoRubrica = mAltoRubrica;
	}

	public String getmAnchoRubrica() {
		return mAnchoRubrica;
	}

	public void setmAnchoRubrica(String mAnchoRubrica) {
		this.mAnchoRubrica = mAnchoRubrica;
	}

	public String getMcheckSinProxy() {
		return mcheckSinProxy;
	}

	public void setMcheckSinProxy(String mcheckSinProxy) {
		this.mcheckSinProxy = mcheckSinProxy;
	}

	public String getMcheckAutodetectar() {
		return mcheckAutodetectar;
	}

	public void setMcheckAutodetectar(String mcheckAutodetectar) {
		this.mcheckAutodetectar = mcheckAutodetectar;
	}

	public String getmActivarUsuario() {
		return mActivarUsuario;
	}

	public void setmActivarUsuario(String mActivarUsuario) {
		this.mActivarUsuario = mActivarUsuario;
	}

	public String getmCheckSubCarpeta() {
		return mCheckSubCarpeta;
	}

	public void setmCheckSubCarpeta(String mCheckSubCarpeta) {
		this.mCheckSubCarpeta = mCheckSubCarpeta;
	}

	public String getmCheckNumeroFirma() {
		return mCheckNumeroFirma;
	}

	public void setmCheckNumeroFirma(String mCheckNumeroFirma) {
		this.mCheckNumeroFirma = mCheckNumeroFirma;
	}

	public String getmCheckTodasFirma() {
		return mCheckTodasFirma;
	}

	public void setmCheckTodasFirma(String mCheckTodasFirma) {
		this.mCheckTodasFirma = mCheckTodasFirma;
	}

	public String getmCheckPrimeraFirma() {
		return mCheckPrimeraFirma;
	}

	public void setmCheckPrimeraFirma(String mCheckPrimeraFirma) {
		this.mCheckPrimeraFirma = mCheckPrimeraFirma;
	}

	public String getmNumeroFirma() {
		return mNumeroFirma;
	}

	public void setmNumeroFirma(String mNumeroFirma) {
		this.mNumeroFirma = mNumeroFirma;
	}

	public String getmChkPosFirm() {
		return mChkPosFirm;
	}

	public String getmTsl() {
		return mTsl;
	}

	public void setmTsl(String mTsl) {
		this.mTsl = mTsl;
	}

	public String getmCoord() {
		return mCoord;
	}

	public void setmCoord(String mCoord) {
		this.mCoord = mCoord;
	}

	public String getmSuperiorIzquierda() {
		return mSuperiorIzquierda;
	}

	public void setmSuperiorIzquierda(String mSuperiorIzquierda) {
		this.mSuperiorIzquierda = mSuperiorIzquierda;
	}

	public String getmSuperiorMedio() {
		return mSuperiorMedio;
	}

	public void setmSuperiorMedio(String mSuperiorMedio) {
		this.mSuperiorMedio = mSuperiorMedio;
	}

	public String getmSuperiorDerecha() {
		return mSuperiorDerecha;
	}

	public void setmSuperiorDerecha(String mSuperiorDerecha) {
		this.mSuperiorDerecha = mSuperiorDerecha;
	}

	public String getmMedioIzquierda() {
		return mMedioIzquierda;
	}

	public void setmMedioIzquierda(String mMedioIzquierda) {
		this.mMedioIzquierda = mMedioIzquierda;
	}

	public String getmMedioMedio() {
		return mMedioMedio;
	}

	public void setmMedioMedio(String mMedioMedio) {
		this.mMedioMedio = mMedioMedio;
	}

	public String getmMedioDerecha() {
		return mMedioDerecha;
	}

	public void setmMedioDerecha(String mMedioDerecha) {
		this.mMedioDerecha = mMedioDerecha;
	}

	public String getmInferiorIzquierda() {
		return mInferiorIzquierda;
	}

	public void setmInferiorIzquierda(String mInferiorIzquierda) {
		this.mInferiorIzquierda = mInferiorIzquierda;
	}

	public String getmInferiorMedio() {
		return mInferiorMedio;
	}

	public void setmInferiorMedio(String mInferiorMedio) {
		this.mInferiorMedio = mInferiorMedio;
	}

	public String getmInferiorDerecha() {
		return mInferiorDerecha;
	}

	public void setmInferiorDerecha(String mInferiorDerecha) {
		this.mInferiorDerecha = mInferiorDerecha;
	}

	public void setmChkPosFirm(String mChkPosFirm) {
		this.mChkPosFirm = mChkPosFirm;
	}	

	public String getmUsuLdap() {
		return mUsuLdap;
	}

	public void setmUsuLdap(String mUsuLdap) {
		this.mUsuLdap = mUsuLdap;
	}

	public String getmPswLdap() {
		return mPswLdap;
	}

	public void setmPswLdap(String mPswLdap) {
		this.mPswLdap = mPswLdap;
	}

	public String getmFirmaDentro() {
		return mFirmaDentro;
	}

	public void setmFirmaDentro(String mFirmaDentro) {
		this.mFirmaDentro = mFirmaDentro;
	}

	public String getmFirmaFuera() {
		return mFirmaFuera;
	}

	public void setmFirmaFuera(String mFirmaFuera) {
		this.mFirmaFuera = mFirmaFuera;
	}

	public String getmSoloFirma() {
		return mSoloFirma;
	}
	
	public void setmSoloFirma(String mSoloFirma) {
		this.mSoloFirma = mSoloFirma;
	}

	public String getmFirmaDoc() {
		return mFirmaDoc;
	}

	public void setmFirmaDoc(String mFirmaDoc) {
		this.mFirmaDoc = mFirmaDoc;
	}

	public String getmFecTsa() {
		return mFecTsa;
	}
	public void setmFecTsa(String mFecTsa) {
		this.mFecTsa = mFecTsa;
	}
	public String getmFecSist() {
		return mFecSist;
	}
	public void setmFecSist(String mFecSist) {
		this.mFecSist = mFecSist;
	}
	/**
	 * Returns key exactly as stored. cargarVariables leaves it untouched, so only the initial
	 * value or setKey decides it.
	 */
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getmPath() {
		return mPath;
	}
	public void setmPath(String mPath) {
		this.mPath = mPath;
	}
	public String getmCodDocumento() {
		return mCodDocumento;
	}
	public void setmCodDocumento(String mCodDocumento) {
		this.mCodDocumento = mCodDocumento;
	}
	public String getmImagenCliente() {
		return mImagenCliente;
	}
	public void setmImagenCliente(String mImagenCliente) {
		this.mImagenCliente = mImagenCliente;
	}
	public String getmArchivoOrigen() {
		return mArchivoOrigen;
	}
	public void setmArchivoOrigen(String mArchivoOrigen) {
		this.mArchivoOrigen = mArchivoOrigen;
	}
	public String getmRutasArchivoOrigen() {
		return mRutasArchivoOrigen;
	}
	public void setmRutasArchivoOrigen(String mRutasArchivoOrigen) {
		this.mRutasArchivoOrigen = mRutasArchivoOrigen;
	}
	public String getmArchivoDestino() {
		return mArchivoDestino;
	}
	public void setmArchivoDestino(String mArchivoDestino) {
		this.mArchivoDestino = mArchivoDestino;
	}
	public String getmUsuario() {
		return mUsuario;
	}
	public void setmUsuario(String mUsuario) {
		this.mUsuario = mUsuario;
	}
	/**
	 * Holds the text of the password element under tabProxy, unchanged from the file, or whatever
	 * setmPassword stored last.
	 */
	public String getmPassword() {
		return mPassword;
	}
	public void setmPassword(String mPassword) {
		this.mPassword = mPassword;
	}
	public String getmCheckUbicacionCertificado() {
		return mCheckUbicacionCertificado;
	}
	public void setmCheckUbicacionCertificado(String mCheckUbicacionCertificado) {
		this.mCheckUbicacionCertificado = mCheckUbicacionCertificado;
	}
	public String getmCheckComentario() {
		return mCheckComentario;
	}
	public void setmCheckComentario(String mCheckComentario) {
		this.mCheckComentario = mCheckComentario;
	}
	public String getmSubjectName() {
		return mSubjectName;
	}
	public void setmSubjectName(String mSubjectName) {
		this.mSubjectName = mSubjectName;
	}
	public String getmRutaCertifcado() {
		return mRutaCertifcado;
	}
	public void setmRutaCertifcado(String mRutaCertifcado) {
		this.mRutaCertifcado = mRutaCertifcado;
	}
	public String getmPasswordCertificado() {
		return mPasswordCertificado;
	}
	public void setmPasswordCertificado(String mPasswordCertificado) {
		this.mPasswordCertificado = mPasswordCertificado;
	}
	public String getmUrlOCSP() {
		return mUrlOCSP;
	}
	public void setmUrlOCSP(String mUrlOCSP) {
		this.mUrlOCSP = mUrlOCSP;
	}
	public String getmCheckRazon() {
		return mCheckRazon;
	}
	public void setmCheckRazon(String mCheckRazon) {
		this.mCheckRazon = mCheckRazon;
	}
	public String getmRazon() {
		return mRazon;
	}
	public void setmRazon(String mRazon) {
		this.mRazon = mRazon;
	}
	public String getmCheckUbicacion() {
		return mCheckUbicacion;
	}
	public void setmCheckUbicacion(String mCheckUbicacion) {
		this.mCheckUbicacion = mCheckUbicacion;
	}
	public String getmUbicacion() {
		return mUbicacion;
	}
	public void setmUbicacion(String mUbicacion) {
		this.mUbicacion = mUbicacion;
	}
	public String getmComentario() {
		return mComentario;
	}
	public void setmComentario(String mComentario) {
		this.mComentario = mComentario;
	}
	public String getMcheckProxy() {
		return mcheckProxy;
	}
	public void setMcheckProxy(String mcheckProxy) {
		this.mcheckProxy = mcheckProxy;
	}
	public String getMcheckAutenticacion() {
		return mcheckAutenticacion;
	}
	public void setMcheckAutenticacion(String mcheckAutenticacion) {
		this.mcheckAutenticacion = mcheckAutenticacion;
	}
	public String getmRutasTSA() {
		return mRutasTSA;
	}
	/**
	 * Storing null here makes getRutasTimeStamp return null instead of an array.
	 */
	public void setmRutasTSA(String mRutasTSA) {
		this.mRutasTSA = mRutasTSA;
	}
	public String getMcheckTSA() {
		return mcheckTSA;
	}
	public void setMcheckTSA(String mcheckTSA) {
		this.mcheckTSA = mcheckTSA;
	}
	public String getMcheckTCP() {
		return mcheckTCP;
	}
	public void setMcheckTCP(String mcheckTCP) {
		this.mcheckTCP = mcheckTCP;
	}
	public String getmHostName() {
		return mHostName;
	}
	public void setmHostName(String mHostName) {
		this.mHostName = mHostName;
	}
	public String getmPuertoHost() {
		return mPuertoHost;
	}
	public void setmPuertoHost(String mPuertoHost) {
		this.mPuertoHost = mPuertoHost;
	}
	public String getMcheckCRL() {
		return mcheckCRL;
	}
	public void setMcheckCRL(String mcheckCRL) {
		this.mcheckCRL = mcheckCRL;
	}
	public String getmDirectorioCRL() {
		return mDirectorioCRL;
	}
	public void setmDirectorioCRL(String mDirectorioCRL) {
		this.mDirectorioCRL = mDirectorioCRL;
	}
	public String getmArchivoCRL() {
		return mArchivoCRL;
	}
	public void setmArchivoCRL(String mArchivoCRL) {
		this.mArchivoCRL = mArchivoCRL;
	}
	public String getmCheckFecha() {
		return mCheckFecha;
	}
	public void setmCheckFecha(String mCheckFecha) {
		this.mCheckFecha = mCheckFecha;
	}
	public String getmCheckFromAlmacen() {
		return mCheckFromAlmacen;
	}
	public void setmCheckFromAlmacen(String mCheckFromAlmacen) {
		this.mCheckFromAlmacen = mCheckFromAlmacen;
	}
	public String getmCheckAlmCertificado() {
		return mCheckAlmCertificado;
	}
	public void setmCheckAlmCertificado(String mCheckAlmCertificado) {
		this.mCheckAlmCertificado = mCheckAlmCertificado;
	}
	public String getmCheckCertificado() {
		return mCheckCertificado;
	}
	public void setmCheckCertificado(String mCheckCertificado) {
		this.mCheckCertificado = mCheckCertificado;
	}
	public String getmAlmacenCertificado() {
		return mAlmacenCertificado;
	}
	public void setmAlmacenCertificado(String mAlmacenCertificado) {
		this.mAlmacenCertificado = mAlmacenCertificado;
	}
	public String getmCertificado() {
		return mCertificado;
	}
	public void setmCertificado(String mCertificado) {
		this.mCertificado = mCertificado;
	}
	public String getmCheckPFX() {
		return mCheckPFX;
	}
	public void setmCheckPFX(String mCheckPFX) {
		this.mCheckPFX = mCheckPFX;
	}
	public String getmCheckFromAPI() {
		return mCheckFromAPI;
	}
	public void setmCheckFromAPI(String mCheckFromAPI) {
		this.mCheckFromAPI = mCheckFromAPI;
	}
	public String getmCheckRutaAPI() {
		return mCheckRutaAPI;
	}
	public void setmCheckRutaAPI(String mCheckRutaAPI) {
		this.mCheckRutaAPI = mCheckRutaAPI;
	}
	public String getmRutaAPI() {
		return mRutaAPI;
	}
	public void setmRutaAPI(String mRutaAPI) {
		this.mRutaAPI = mRutaAPI;
	}
	public String getmCheckHabilitar1() {
		return mCheckHabilitar1;
	}
	public void setmCheckHabilitar1(String mCheckHabilitar1) {
		this.mCheckHabilitar1 = mCheckHabilitar1;
	}
	public String getmPathOrigen() {
		return mPathOrigen;
	}
	/**
	 * cargarVariables never passes null here. It substitutes empty text when pathOrigen has no
	 * child node or a child with a null value.
	 */
	public void setmPathOrigen(String mPathOrigen) {
		this.mPathOrigen = mPathOrigen;
	}
	public String getmCheckHabilitar2() {
		return mCheckHabilitar2;
	}
	public void setmCheckHabilitar2(String mCheckHabilitar2) {
		this.mCheckHabilitar2 = mCheckHabilitar2;
	}
	public String getmPathDestino() {
		return mPathDestino;
	}
	public void setmPathDestino(String mPathDestino) {
		this.mPathDestino = mPathDestino;
	}
	public String getmHash() {
		return mHash;
	}
	public void setmHash(String mHash) {
		this.mHash = mHash;
	}
	public String getmCheckHabilitarOCSP() {
		return mCheckHabilitarOCSP;
	}
	public void setmCheckHabilitarOCSP(String mCheckHabilitarOCSP) {
		this.mCheckHabilitarOCSP = mCheckHabilitarOCSP;
	}

	public String getmPDF417() {
		return mPDF417;
	}
	public void setmPDF417(String mPDF417) {
		this.mPDF417 = mPDF417;
	}
	public String getmChkFromPFX() {
		return mChkFromPFX;
	}
	public void setmChkFromPFX(String mChkFromPFX) {
		this.mChkFromPFX = mChkFromPFX;
	}
	public String getmCheckSello() {
		return mCheckSello;
	}
	public void setmCheckSello(String mCheckSello) {
		this.mCheckSello = mCheckSello;
	}
	
	
	
	public String getmX1() {
		return mX1;
	}

	public void setmX1(String mX1) {
		this.mX1 = mX1;
	}

	public String getmX2() {
		return mX2;
	}

	public void setmX2(String mX2) {
		this.mX2 = mX2;
	}

	public String getmY1() {
		return mY1;
	}

	public void setmY1(String mY1) {
		this.mY1 = mY1;
	}

	public String getmY2() {
		return mY2;
	}

	public void setmY2(String mY2) {
		this.mY2 = mY2;
	}	

	public String getmContacto() {
		return mContacto;
	}

	public void setmContacto(String mContacto) {
		this.mContacto = mContacto;
	}

	public String getmCoordenadas() {
		return mCoordenadas;
	}

	/**
	 * Storing null here makes getCoordenadas return null instead of an array.
	 */
	public void setmCoordenadas(String mCoordenadas) {
		this.mCoordenadas = mCoordenadas;
	}

	public String getmCheckValidarTsl() {
		return mCheckValidarTsl;
	}

	public void setmCheckValidarTsl(String mCheckValidarTsl) {
		this.mCheckValidarTsl = mCheckValidarTsl;
	}

	public String getmCheckUltimaFirma() {
		return mCheckUltimaFirma;
	}

	public void setmCheckUltimaFirma(String mCheckUltimaFirma) {
		this.mCheckUltimaFirma = mCheckUltimaFirma;
	}

	/**
	 * Loads the XML at ruta right away. If cargarVariables throws, the exception propagates and no
	 * instance is returned, so an object built this way reflects a file that got through every
	 * section without error.
	 */
	public SoftNetSignBean(String ruta) throws Exception {
		cargarVariables(ruta);
	}

	/**
	 * Leaves every field at its initial value. cargarVariables can be called later, and more than
	 * once; each call overwrites the fields its file supplies and leaves the rest as they were.
	 */
	public SoftNetSignBean() {
	}
	/**
	 * Parses the XML at ruta and copies child text into fields through the setters, one section at
	 * a time in a fixed order: tabFirma, tabTSA, tabProxy, tabOCSP, tabCRL, tabPDF,
	 * tabUbicacionCertificado, tabUbicacionDocumento, tabHash, tabTsl, tabVersion, tabLicencia. A
	 * section that is absent leaves its fields unchanged. Setters run as parsing proceeds, so a
	 * missing element late in the file throws after earlier sections were already written, leaving
	 * new and old values mixed in the bean.
	 */
	public void cargarVariables(String ruta) throws Exception {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Sin entidades externas ni DTD remotas en el archivo de configuracion
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// With this off, a DOCTYPE naming an external DTD is not fetched by the parser, even
			// though validation is not enabled anyway.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// If the parser in use does not recognise one of the three features above, setFeature
			// throws ParserConfigurationException before this point. The catch at the end wraps it
			// like any other failure.
			DocumentBuilder db = dbf.newDocumentBuilder();
			// ruta is handed to the parser as a URI rather than opened as a File. A source that
			// cannot be read or is not well-formed XML ends in IOException or SAXException, both
			// wrapped below.
			Document doc = db.parse(ruta);		
			// Merges adjacent text nodes under the root, so each later item(0).getNodeValue() sees
			// an element's whole text as one node rather than only its first fragment.
			doc.getDocumentElement().normalize();
			
			// ServTemporal is the scratch value for the version and licence fields. Each read
			// overwrites it right before its setter call, so no value carries over from one field
			// to the next.
			String ServTemporal = "";
			
			//***************************************Inicio de Datos Panel de Firma *******************************************//
			NodeList nodeLstTabPro = doc.getElementsByTagName("tabFirma");
			// getElementsByTagName on the document matches tabFirma at any depth. When there are
			// several matches, each is read in document order, and the last one's values are the
			// ones left in the fields.
			for (int s = 0; s < nodeLstTabPro.getLength(); s++) {
				Node fstNodeTabPro = nodeLstTabPro.item(s);
				if (fstNodeTabPro.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabPro = (Element) fstNodeTabPro;
					
					// Firma ==>firmaDentro 	
					NodeList NmElmntLstDentro = fstElmntTabPro.getElementsByTagName("firmaDentro");
					// item(0) is the first matching descendant of the section, not only a direct
					// child. If no such element exists it is null, the next line throws
					// NullPointerException, and the catch turns that into the generic reading
					// error.
					Element NmElmntDentro = (Element) NmElmntLstDentro.item(0);
					NodeList NmDentro = NmElmntDentro.getChildNodes();					
					// item(0) here is the element's first child node: for
					// <firmaDentro>x</firmaDentro> that is a text node with value x. An empty
					// element has no child, so this throws. A child element yields null, which the
					// setter stores, and a leading comment yields the comment's content.
					setmFirmaDentro(NmDentro.item(0).getNodeValue());
					
					// Firma ==>firmaFuera 	
					NodeList NmElmntLstFuera = fstElmntTabPro.getElementsByTagName("firmaFuera");
					Element NmElmntFuera = (Element) NmElmntLstFuera.item(0);
					NodeList NmFuera = NmElmntFuera.getChildNodes();					
					setmFirmaFuera(NmFuera.item(0).getNodeValue());
					
					// Firma ==>soloFirma 	
					NodeList NmElmntLstSolo = fstElmntTabPro.getElementsByTagName("soloFirma");
					Element NmElmntSolo = (Element) NmElmntLstSolo.item(0);
					NodeList NmSolo = NmElmntSolo.getChildNodes();					
					setmSoloFirma(NmSolo.item(0).getNodeValue());
					
					// Firma ==>firmaDoc 	
					NodeList NmElmntLstDoc = fstElmntTabPro.getElementsByTagName("firmaDoc");
					// The same lookup is used for almost every value below: first matching
					// descendant, its first child, that child's node value. Each step fails in the
					// ways described for firmaDentro.
					Element NmElmntDoc = (Element) NmElmntLstDoc.item(0);
					NodeList NmDoc = NmElmntDoc.getChildNodes();					
					setmFirmaDoc(NmDoc.item(0).getNodeValue());				
				}
			}
			
			//****************************************Inicio de Datos Panel de TSA *********************************************//
			NodeList nodeLstTabTsa = doc.getElementsByTagName("tabTSA");
			// tabTSA supplies the TSA list as one comma-separated string plus its flag. Splitting
			// happens only later, in getRutasTimeStamp.
			for (int s = 0; s < nodeLstTabTsa.getLength(); s++) {
				Node fstNodeTabTsa = nodeLstTabTsa.item(s);
				if (fstNodeTabTsa.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabTsa = (Element) fstNodeTabTsa;

					// TSA ==>rutasTSA 	
					NodeList NmElmntLstRTsa = fstElmntTabTsa.getElementsByTagName("rutasTSA");
					Element NmElmntRTsa = (Element) NmElmntLstRTsa.item(0);
					NodeList NmRTsa = NmElmntRTsa.getChildNodes();					
					// Nothing here trims, so whitespace after commas is kept: rutasTSA text a, b
					// later splits into a and a string that starts with a space.
					setmRutasTSA(NmRTsa.item(0).getNodeValue());				

					// TSA ==>chkTSA    	
					NodeList NmElmntLstcTsa = fstElmntTabTsa.getElementsByTagName("chkTSA");
					Element NmElmntcTsa = (Element) NmElmntLstcTsa.item(0);
					NodeList NmcTsa = NmElmntcTsa.getChildNodes();					
					setMcheckTSA(NmcTsa.item(0).getNodeValue());				
				}
			}		
			
			//****************************************Inicio de Datos Panel de Proxy *********************************************//
			NodeList nodeLstTabProxy = doc.getElementsByTagName("tabProxy");
			// tabProxy fills eight fields in a fixed order. An element missing midway leaves the
			// earlier proxy fields already overwritten before the error is raised.
			for (int s = 0; s < nodeLstTabProxy.getLength(); s++) {
				Node fstNodeTabProxy = nodeLstTabProxy.item(s);
				if (fstNodeTabProxy.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabProxy = (Element) fstNodeTabProxy;

					// Proxy ==>chkSinProxy 	
					NodeList NmElmntLstSinProxy = fstElmntTabProxy.getElementsByTagName("chkSinProxy");
					Element NmElmntSinProxy = (Element) NmElmntLstSinProxy.item(0);
					NodeList NmSinProxy = NmElmntSinProxy.getChildNodes();	
					setMcheckSinProxy(NmSinProxy.item(0).getNodeValue());				

					// Proxy ==>chkAutodetectar 	
					NodeList NmElmntLstAutodetectar = fstElmntTabProxy.getElementsByTagName("chkAutodetectar");
					Element NmElmntAutodetectar = (Element) NmElmntLstAutodetectar.item(0);
					NodeList NmAutodetectar = NmElmntAutodetectar.getChildNodes();					
					setMcheckAutodetectar(NmAutodetectar.item(0).getNodeValue());				
					
					// Proxy ==>chkProxy 	
					NodeList NmElmntLstProxy = fstElmntTabProxy.getElementsByTagName("chkProxy");
					Element NmElmntProxy = (Element) NmElmntLstProxy.item(0);
					NodeList NmcProxy = NmElmntProxy.getChildNodes();					
					setMcheckProxy(NmcProxy.item(0).getNodeValue());				
					
					// Proxy ==>hostName	
					NodeList NmElmntLstHoNa = fstElmntTabProxy.getElementsByTagName("hostName");
					Element NmElmntHoNa = (Element) NmElmntLstHoNa.item(0);
					NodeList NmHoNa = NmElmntHoNa.getChildNodes();					
					setmHostName(NmHoNa.item(0).getNodeValue());				

					// Proxy ==>puertoHost	
					NodeList NmElmntLstPuHo = fstElmntTabProxy.getElementsByTagName("puertoHost");
					Element NmElmntPuHo = (Element) NmElmntLstPuHo.item(0);
					NodeList NmPuHo = NmElmntPuHo.getChildNodes();					
					setmPuertoHost(NmPuHo.item(0).getNodeValue());				

					
					// Proxy ==>chkActivarUsuario 	
					NodeList NmElmntLstActivarUsuario = fstElmntTabProxy.getElementsByTagName("chkActivarUsuario");
					Element NmElmntActivarUsuario = (Element) NmElmntLstActivarUsuario.item(0);
					NodeList NmActivarUsuario = NmElmntActivarUsuario.getChildNodes();					
					setmActivarUsuario(NmActivarUsuario.item(0).getNodeValue());				

					
					// Proxy ==>usuario	
					NodeList NmElmntLstUsuario = fstElmntTabProxy.getElementsByTagName("usuario");
					Element NmElmntUsuario = (Element) NmElmntLstUsuario.item(0);
					NodeList NmUsuario = NmElmntUsuario.getChildNodes();					
					setmUsuario(NmUsuario.item(0).getNodeValue());				
					
					// Proxy ==>password	
					NodeList NmElmntLstContrasena = fstElmntTabProxy.getElementsByTagName("password");
					Element NmElmntContrasena = (Element) NmElmntLstContrasena.item(0);
					NodeList NmContrasena = NmElmntContrasena.getChildNodes();					
					setmPassword(NmContrasena.item(0).getNodeValue());				

				}
			}
			
			//****************************************Inicio de Datos Panel de OCSP *********************************************//
			NodeList nodeLstTabOcsp = doc.getElementsByTagName("tabOCSP");
			// Only the enable flag is read from tabOCSP. mUrlOCSP keeps whatever was set through
			// its setter.
			for (int s = 0; s < nodeLstTabOcsp.getLength(); s++) {
				Node fstNodeTabOcsp = nodeLstTabOcsp.item(s);
				if (fstNodeTabOcsp.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabOcsp = (Element) fstNodeTabOcsp;

					// OCSP ==>chkHabilitarOCSP 	
					NodeList NmElmntLstcHOcsp = fstElmntTabOcsp.getElementsByTagName("chkHabilitarOCSP");
					Element NmElmntcHOcsp = (Element) NmElmntLstcHOcsp.item(0);
					NodeList NmcHOcsp = NmElmntcHOcsp.getChildNodes();					
					setmCheckHabilitarOCSP(NmcHOcsp.item(0).getNodeValue());				

					
				}
			}						
			
			
			//****************************************Inicio de Datos Panel de CRL *********************************************//
			NodeList nodeLstTabCrl = doc.getElementsByTagName("tabCRL");
			// Only chkCRL is read. mDirectorioCRL and mArchivoCRL are left as they were.
			for (int s = 0; s < nodeLstTabCrl.getLength(); s++) {
				Node fstNodeTabCrl = nodeLstTabCrl.item(s);
				if (fstNodeTabCrl.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabCrl = (Element) fstNodeTabCrl;

					// Crl ==>chkCRL     	
					NodeList NmElmntLstcCrl = fstElmntTabCrl.getElementsByTagName("chkCRL");
					Element NmElmntcCrl = (Element) NmElmntLstcCrl.item(0);
					NodeList NmcCrl = NmElmntcCrl.getChildNodes();					
					setMcheckCRL(NmcCrl.item(0).getNodeValue());				
					
				}
			}				
			
			
			
			//****************************************Inicio de Datos Panel de PDF *********************************************//
			NodeList nodeLstTabPdf = doc.getElementsByTagName("tabPDF");
			// tabPDF is the largest section. Its flat values are read first, then the nested
			// groups tipoFirma, estiloFirma, paginaFirma, tamanoRubrica and posicionFirma. Each
			// group is looped like a section, so when a group appears more than once the last
			// one's values stay.
			for (int s = 0; s < nodeLstTabPdf.getLength(); s++) {
				Node fstNodeTabPdf = nodeLstTabPdf.item(s);
				if (fstNodeTabPdf.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabPdf = (Element) fstNodeTabPdf;

					// Pdf ==>comentario   	
					NodeList NmElmntLstSub = fstElmntTabPdf.getElementsByTagName("comentario");
					Element NmElmntSub = (Element) NmElmntLstSub.item(0);
					NodeList NmSub = NmElmntSub.getChildNodes();					
					setmCheckComentario(NmSub.item(0).getNodeValue());				
					
					// Pdf ==>razon 	
					NodeList NmElmntLstRaz = fstElmntTabPdf.getElementsByTagName("razon");
					Element NmElmntRaz = (Element) NmElmntLstRaz.item(0);
					NodeList NmRaz = NmElmntRaz.getChildNodes();					
					setmCheckRazon(NmRaz.item(0).getNodeValue());				
					
					// Pdf ==>ubicacion 	
					NodeList NmElmntLstUbi = fstElmntTabPdf.getElementsByTagName("ubicacion");
					Element NmElmntUbi = (Element) NmElmntLstUbi.item(0);
					NodeList NmUbi = NmElmntUbi.getChildNodes();					
					setmCheckUbicacion(NmUbi.item(0).getNodeValue());				
					
					// Pdf ==>chkFecha 	
					NodeList NmElmntLstcFec = fstElmntTabPdf.getElementsByTagName("chkFecha");
					Element NmElmntcFec = (Element) NmElmntLstcFec.item(0);
					NodeList NmcFec = NmElmntcFec.getChildNodes();					
					// chkFecha, chkFecTsa and chkFecSist are three separate flags, each stored in
					// its own field. Nothing checks how many of them are set.
					setmCheckFecha(NmcFec.item(0).getNodeValue());				
					
					// Pdf ==>chkFecTsa 	
					NodeList NmElmntLstcFecTsa = fstElmntTabPdf.getElementsByTagName("chkFecTsa");
					Element NmElmntcFecTsa = (Element) NmElmntLstcFecTsa.item(0);
					NodeList NmcFecTsa = NmElmntcFecTsa.getChildNodes();					
					setmFecTsa(NmcFecTsa.item(0).getNodeValue());				
					
					// Pdf ==>chkFecSist 	
					NodeList NmElmntLstcFecSist = fstElmntTabPdf.getElementsByTagName("chkFecSist");
					Element NmElmntcFecSist = (Element) NmElmntLstcFecSist.item(0);
					NodeList NmcFecSist = NmElmntcFecSist.getChildNodes();					
					setmFecSist(NmcFecSist.item(0).getNodeValue());				
					
					// Pdf ==>chkSello 	
					NodeList NmElmntLstcSel = fstElmntTabPdf.getElementsByTagName("chkSello");
					Element NmElmntcSel = (Element) NmElmntLstcSel.item(0);
					NodeList NmcSel = NmElmntcSel.getChildNodes();					
					setmCheckSello(NmcSel.item(0).getNodeValue());				
					
					// Pdf ==>imgCliente	
					NodeList NmElmntLstICli = fstElmntTabPdf.getElementsByTagName("imgCliente");
					Element NmElmntICli = (Element) NmElmntLstICli.item(0);
					NodeList NmICli = NmElmntICli.getChildNodes();					
					setmImagenCliente(NmICli.item(0).getNodeValue());				
					
					// Pdf ==>tipoFirma	
					NodeList NmElmntLstTipoFirma = fstElmntTabPdf.getElementsByTagName("tipoFirma");					
					// tipoFirma is searched among all descendants of this tabPDF element. Each
					// match overwrites mChkInVisible and mChkVisible, so with two tipoFirma blocks
					// the second one wins.
					for (int j = 0; j < NmElmntLstTipoFirma.getLength(); j++) {
					
						Node fstNodeTabTipoFirma = NmElmntLstTipoFirma.item(j);
						if (fstNodeTabTipoFirma.getNodeType() == Node.ELEMENT_NODE) {
							Element fstElmntTabTipoFirma = (Element) fstNodeTabTipoFirma;

							// tipoFirma ==>chkInVisible	
							NodeList NmElmntLstInvisible = fstElmntTabTipoFirma.getElementsByTagName("chkInVisible");
							Element NmElmntInvisible = (Element) NmElmntLstInvisible.item(0);
							NodeList NmInvisible = NmElmntInvisible.getChildNodes();					
							// chkInVisible is read before chkVisible. If chkVisible is missing,
							// the method throws with mChkInVisible already updated.
							setmChkInVisible(NmInvisible.item(0).getNodeValue());				

				         	// tipoFirma ==>chkVisible	
							NodeList NmElmntLstVisible = fstElmntTabTipoFirma.getElementsByTagName("chkVisible");
							Element NmElmntVisible = (Element) NmElmntLstVisible.item(0);
							NodeList NmVisible = NmElmntVisible.getChildNodes();					
							setmChkVisible(NmVisible.item(0).getNodeValue());				

						}
					}
					
					// Pdf ==>estiloFirma	
					NodeList NmElmntLstEstiloFirma = fstElmntTabPdf.getElementsByTagName("estiloFirma");					
					// Once an estiloFirma element exists, it must carry all six style children. A
					// missing one fails the whole load after the earlier styles were already
					// stored.
					for (int j = 0; j < NmElmntLstEstiloFirma.getLength(); j++) {
					
						Node fstNodeTabEstiloFirma = NmElmntLstEstiloFirma.item(j);
						if (fstNodeTabEstiloFirma.getNodeType() == Node.ELEMENT_NODE) {
							Element fstElmntTabEstiloFirma = (Element) fstNodeTabEstiloFirma;

							// EstiloFirma ==>estiloImagen	
							NodeList NmElmntLstEstiloImagen = fstElmntTabEstiloFirma.getElementsByTagName("estiloImagen");
							Element NmElmntEstiloImagen = (Element) NmElmntLstEstiloImagen.item(0);
							NodeList NmEstiloImagen = NmElmntEstiloImagen.getChildNodes();					
							setmCheckEstiloImagen(NmEstiloImagen.item(0).getNodeValue());				

                              // EstiloFirma ==>estiloDescripcion	
							NodeList NmElmntLstEstiloDescripcion = fstElmntTabEstiloFirma.getElementsByTagName("estiloDescripcion");
							Element NmElmntEstiloDescripcion = (Element) NmElmntLstEstiloDescripcion.item(0);
							NodeList NmEstiloDescripcion = NmElmntEstiloDescripcion.getChildNodes();					
							setmCheckEstiloDescripcion(NmEstiloDescripcion.item(0).getNodeValue());				

					    // EstiloFirma ==>estiloDescripcionImagen	
							NodeList NmElmntLstEstiloDescripcionImagen = fstElmntTabEstiloFirma.getElementsByTagName("estiloDescripcionImagen");
							Element NmElmntEstiloDescripcionImagen = (Element) NmElmntLstEstiloDescripcionImagen.item(0);
							NodeList NmEstiloDescripcionImagen = NmElmntEstiloDescripcionImagen.getChildNodes();					
							setmCheckEstiloDescripcionImagen(NmEstiloDescripcionImagen.item(0).getNodeValue());				

						 // EstiloFirma ==>estiloImagenDescripcion	
							NodeList NmElmntLstEstiloImagenDescripcion = fstElmntTabEstiloFirma.getElementsByTagName("estiloImagenDescripcion");
							Element NmElmntEstiloImagenDescripcion = (Element) NmElmntLstEstiloImagenDescripcion.item(0);
							NodeList NmEstiloImagenDescripcion = NmElmntEstiloImagenDescripcion.getChildNodes();					
							setmCheckEstiloImagenDescripcion(NmEstiloImagenDescripcion.item(0).getNodeValue());				

                          // EstiloFirma ==>estiloImagenSupDescripcionInf	
							NodeList NmElmntLstEstiloImagenSupDescripcionInf = fstElmntTabEstiloFirma.getElementsByTagName("estiloImagenSupDescripcionInf");
							Element NmElmntEstiloImagenSupDescripcionInf = (Element) NmElmntLstEstiloImagenSupDescripcionInf.item(0);
							NodeList NmEstiloImagenSupDescripcionInf = NmElmntEstiloImagenSupDescripcionInf.getChildNodes();					
							setmCheckEstiloImagenSupDescripcionInf(NmEstiloImagenSupDescripcionInf.item(0).getNodeValue());				

						// EstiloFirma ==>estiloDescripcionSupImagenInf	
							NodeList NmElmntLstEstiloDescripcionSupImagenInf = fstElmntTabEstiloFirma.getElementsByTagName("estiloDescripcionSupImagenInf");
							Element NmElmntEstiloDescripcionSupImagenInf = (Element) NmElmntLstEstiloDescripcionSupImagenInf.item(0);
							NodeList NmEstiloDescripcionSupImagenInf = NmElmntEstiloDescripcionSupImagenInf.getChildNodes();					
							setmCheckEstiloDescripcionSupImagenInf(NmEstiloDescripcionSupImagenInf.item(0).getNodeValue());				

						}
					}
										
					// pagina de firma
					
					NodeList NmElmntLstPaginaFirma = fstElmntTabPdf.getElementsByTagName("paginaFirma");					
					// numFirma is stored unparsed: text 3 stays the string 3, and a value that is
					// not a number is not rejected here.
					for (int j = 0; j < NmElmntLstPaginaFirma.getLength(); j++) {
					
						Node fstNodeTabPaginaFirma = NmElmntLstPaginaFirma.item(j);
						if (fstNodeTabPaginaFirma.getNodeType() == Node.ELEMENT_NODE) {
							Element fstElmntTabPaginaFirma = (Element) fstNodeTabPaginaFirma;

							// paginaFirma ==>chkPrimeraFirma  	
							NodeList NmElmntLstPriPag = fstElmntTabPaginaFirma.getElementsByTagName("chkPrimeraFirma");
							Element NmElmntPriPag = (Element) NmElmntLstPriPag.item(0);
							NodeList NmPriPag = NmElmntPriPag.getChildNodes();					
							// Each of the four page choices is stored independently. The loader
							// does not enforce that only one of them is chosen.
							setmCheckPrimeraFirma(NmPriPag.item(0).getNodeValue());				

							// paginaFirma ==>chkTodasFirma  	
							NodeList NmElmntLstTodPag = fstElmntTabPaginaFirma.getElementsByTagName("chkTodasFirma");
							Element NmElmntTodPag = (Element) NmElmntLstTodPag.item(0);
							NodeList NmTodPag = NmElmntTodPag.getChildNodes();					
							setmCheckTodasFirma(NmTodPag.item(0).getNodeValue());				

							
							
							// paginaFirma ==>chkUltimaFirma  	
							NodeList NmElmntLstUltPag = fstElmntTabPaginaFirma.getElementsByTagName("chkUltimaFirma");
							Element NmElmntUltPag = (Element) NmElmntLstUltPag.item(0);
							NodeList NmUltPag = NmElmntUltPag.getChildNodes();					
							setmCheckUltimaFirma(NmUltPag.item(0).getNodeValue());				
                            
							// paginaFirma ==>chkNumeroFirma  	
							NodeList NmElmntLstNumPag = fstElmntTabPaginaFirma.getElementsByTagName("chkNumeroFirma");
							Element NmElmntNumPag = (Element) NmElmntLstNumPag.item(0);
							NodeList NmNumPag = NmElmntNumPag.getChildNodes();					
							setmCheckNumeroFirma(NmNumPag.item(0).getNodeValue());				
							
							// paginaFirma ==>numFirma  	
							NodeList NmElmntLstNumePag = fstElmntTabPaginaFirma.getElementsByTagName("numFirma");
							Element NmElmntNumePag = (Element) NmElmntLstNumePag.item(0);
							NodeList NmNumePag = NmElmntNumePag.getChildNodes();					
							// mNumeroFirma is set from numFirma even when chkNumeroFirma is not
							// chosen; the loader does not link the two.
							setmNumeroFirma(NmNumePag.item(0).getNodeValue());				

						
							
						}
					}
					
					// Pdf ==>tamanoRubrica  	
					NodeList NmElmntLstTamanoRubrica = fstElmntTabPdf.getElementsByTagName("tamanoRubrica");					
					// When tamanoRubrica is absent, this loop runs zero times and the 40 and 80
					// defaults stay. When it is present, both of its children are required.
					for (int j = 0; j < NmElmntLstTamanoRubrica.getLength(); j++) {
					
						Node fstNodeTabTamanoRubrica = NmElmntLstTamanoRubrica.item(j);
						if (fstNodeTabTamanoRubrica.getNodeType() == Node.ELEMENT_NODE) {
							Element fstElmntTabTamanoRubrica = (Element) fstNodeTabTamanoRubrica;

							// tamanoRubrica ==>altoRubrica  	
							NodeList NmElmntLstAltoRubrica = fstElmntTabTamanoRubrica.getElementsByTagName("altoRubrica");
							Element NmElmntAltoRubrica = (Element) NmElmntLstAltoRubrica.item(0);
							NodeList NmAltoRubrica = NmElmntAltoRubrica.getChildNodes();					
							setmAltoRubrica(NmAltoRubrica.item(0).getNodeValue());				

							// tamanoRubrica ==>anchoRubrica  	
							NodeList NmElmntLstAnchoRubrica = fstElmntTabTamanoRubrica.getElementsByTagName("anchoRubrica");
							Element NmElmntAnchoRubrica = (Element) NmElmntLstAnchoRubrica.item(0);
							NodeList NmAnchoRubrica = NmElmntAnchoRubrica.getChildNodes();					
							setmAnchoRubrica(NmAnchoRubrica.item(0).getNodeValue());				

						}
					}
					
					// posicionFirma 	
					NodeList NmElmntLstPosicionFirma = fstElmntTabPdf.getElementsByTagName("posicionFirma");					
					// posicionFirma yields eleven values: the coordenadas list, nine position
					// flags and coord. A missing child anywhere in that run aborts the load.
					for (int j = 0; j < NmElmntLstPosicionFirma.getLength(); j++) {
					
						Node fstNodeTabPosicionFirma = NmElmntLstPosicionFirma.item(j);
						if (fstNodeTabPosicionFirma.getNodeType() == Node.ELEMENT_NODE) {
							Element fstElmntTabPosicionFirma = (Element) fstNodeTabPosicionFirma;

							// posicionFirma ==>coordenadas  	
							NodeList NmElmntLstCoord = fstElmntTabPosicionFirma.getElementsByTagName("coordenadas");
							Element NmElmntCoord = (Element) NmElmntLstCoord.item(0);
							NodeList NmCoord = NmElmntCoord.getChildNodes();					
							// coordenadas keeps its commas. getCoordenadas splits it later, so
							// text 10,20,30,40 becomes the four strings 10, 20, 30 and 40.
							setmCoordenadas(NmCoord.item(0).getNodeValue());				

							// posicionFirma ==>supIzq  	
							NodeList NmElmntLstSupIzq = fstElmntTabPosicionFirma.getElementsByTagName("supIzq");
							Element NmElmntSupIzq = (Element) NmElmntLstSupIzq.item(0);
							NodeList NmSupIzq = NmElmntSupIzq.getChildNodes();					
							// Each position element's first child text goes into its own field, so
							// the file can mark several positions at once. Nothing here picks one
							// of them.
							setmSuperiorIzquierda(NmSupIzq.item(0).getNodeValue());				

							// posicionFirma ==>supMed  	
							NodeList NmElmntLstSupMed = fstElmntTabPosicionFirma.getElementsByTagName("supMed");
							Element NmElmntSupMed = (Element) NmElmntLstSupMed.item(0);
							NodeList NmSupMed = NmElmntSupMed.getChildNodes();					
							setmSuperiorMedio(NmSupMed.item(0).getNodeValue());				
						
							
							// posicionFirma ==>supDer  	
							NodeList NmElmntLstSupDer = fstElmntTabPosicionFirma.getElementsByTagName("supDer");
							Element NmElmntSupDer = (Element) NmElmntLstSupDer.item(0);
							NodeList NmSupDer = NmElmntSupDer.getChildNodes();					
							setmSuperiorDerecha(NmSupDer.item(0).getNodeValue());				
		                 
							
							// posicionFirma ==>medIzq  	
							NodeList NmElmntLstMedIzq = fstElmntTabPosicionFirma.getElementsByTagName("medIzq");
							Element NmElmntMedIzq = (Element) NmElmntLstMedIzq.item(0);
							NodeList NmMedIzq = NmElmntMedIzq.getChildNodes();					
							setmMedioIzquierda(NmMedIzq.item(0).getNodeValue());				

							
							// posicionFirma ==>medMed  	
							NodeList NmElmntLstMedMed = fstElmntTabPosicionFirma.getElementsByTagName("medMed");
							Element NmElmntMedMed = (Element) NmElmntLstMedMed.item(0);
							NodeList NmMedMed = NmElmntMedMed.getChildNodes();					
							setmMedioMedio(NmMedMed.item(0).getNodeValue());				

							
							
							// posicionFirma ==>medDer  	
							NodeList NmElmntLstMedDer = fstElmntTabPosicionFirma.getElementsByTagName("medDer");
							Element NmElmntMedDer = (Element) NmElmntLstMedDer.item(0);
							NodeList NmMedDer = NmElmntMedDer.getChildNodes();					
							setmMedioDerecha(NmMedDer.item(0).getNodeValue());				
                               
							
							// posicionFirma ==>infIzq  	
							NodeList NmElmntLstInfIzq = fstElmntTabPosicionFirma.getElementsByTagName("infIzq");
							Element NmElmntInfIzq = (Element) NmElmntLstInfIzq.item(0);
							NodeList NmInfIzq = NmElmntInfIzq.getChildNodes();					
							setmInferiorIzquierda(NmInfIzq.item(0).getNodeValue());				

							
							// posicionFirma ==>infMed  	
							NodeList NmElmntLstInfMed = fstElmntTabPosicionFirma.getElementsByTagName("infMed");
							Element NmElmntInfMed = (Element) NmElmntLstInfMed.item(0);
							NodeList NmInfMed = NmElmntInfMed.getChildNodes();					
							setmInferiorMedio(NmInfMed.item(0).getNodeValue());				
							
							
							// posicionFirma ==>infDer  	
							NodeList NmElmntLstInfDer = fstElmntTabPosicionFirma.getElementsByTagName("infDer");
							Element NmElmntInfDer = (Element) NmElmntLstInfDer.item(0);
							NodeList NmInfDer = NmElmntInfDer.getChildNodes();					
							setmInferiorDerecha(NmInfDer.item(0).getNodeValue());				

							// posicionFirma ==>coord  	
							NodeList NmElmntLstCoor = fstElmntTabPosicionFirma.getElementsByTagName("coord");
							Element NmElmntCoor = (Element) NmElmntLstCoor.item(0);
							NodeList NmCoor = NmElmntCoor.getChildNodes();					
							// coord is a separate element from coordenadas and is stored in mCoord
							// without splitting.
							setmCoord(NmCoor.item(0).getNodeValue());				
		               
						}
					}
					
					
					
				}
			}

			//****************************************Inicio de Datos Panel de Ubicacion Certificado 	*************************************//
			NodeList nodeLstTabUbCe = doc.getElementsByTagName("tabUbicacionCertificado");
			// Only the almacen and PFX choices are read here. The store name, certificate and
			// certificate path fields are not.
			for (int s = 0; s < nodeLstTabUbCe.getLength(); s++) {
				Node fstNodeTabUbCe = nodeLstTabUbCe.item(s);
				if (fstNodeTabUbCe.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabUbCe = (Element) fstNodeTabUbCe;

					// Certificado ==>from Almacen 	
					NodeList NmElmntLstcFAlm = fstElmntTabUbCe.getElementsByTagName("chkFromAlmacen");
					Element NmElmntcFAlm = (Element) NmElmntLstcFAlm.item(0);
					NodeList NmcFAlm = NmElmntcFAlm.getChildNodes();					
					setmCheckFromAlmacen(NmcFAlm.item(0).getNodeValue());				

				
                    //Certificado ==>from PFX    	
					NodeList NmElmntLstCFPfx = fstElmntTabUbCe.getElementsByTagName("chkFromPFX");
					Element NmElmntCFPfx = (Element) NmElmntLstCFPfx.item(0);
					NodeList NmCFPfx = NmElmntCFPfx.getChildNodes();					
					setmChkFromPFX(NmCFPfx.item(0).getNodeValue());				
                    
					
				}
			}
			
			
			
			//****************************************Inicio de Datos Panel de Ubicacion Documento *********************************************//
			NodeList nodeLstTabUbiDoc = doc.getElementsByTagName("tabUbicacionDocumento");
			for (int s = 0; s < nodeLstTabUbiDoc.getLength(); s++) {
				Node fstNodeTabUbiDoc = nodeLstTabUbiDoc.item(s);
				if (fstNodeTabUbiDoc.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabUbiDoc = (Element) fstNodeTabUbiDoc;

					// UbicacionDocumento ==>chkHabilitarOrigen 	
					NodeList NmElmntLstcHab1 = fstElmntTabUbiDoc.getElementsByTagName("chkHabilitarOrigen");
					Element NmElmntcHab1 = (Element) NmElmntLstcHab1.item(0);
					NodeList NmcHab1 = NmElmntcHab1.getChildNodes();					
					setmCheckHabilitar1(NmcHab1.item(0).getNodeValue());				

					// UbicacionDocumento ==>pathOrigen	
					NodeList NmElmntLstpOri = fstElmntTabUbiDoc.getElementsByTagName("pathOrigen");
					Element NmElmntpOri = (Element) NmElmntLstpOri.item(0);
					NodeList NmpOri = NmElmntpOri.getChildNodes();					
					// An empty <pathOrigen/> has no child node, so item(0) is null. Unlike the
					// other values, this test stores empty text instead of throwing. A child whose
					// value is null, such as a nested element, is treated the same way.
					if (NmpOri.item(0)==null || NmpOri.item(0).getNodeValue()==null)
					{
						setmPathOrigen("");
					} else
					{
						setmPathOrigen(NmpOri.item(0).getNodeValue());				
					}
					
		
					// UbicacionDocumento ==>chkHabilitarDestino 	
					NodeList NmElmntLstcHab2 = fstElmntTabUbiDoc.getElementsByTagName("chkHabilitarDestino");
					Element NmElmntcHab2 = (Element) NmElmntLstcHab2.item(0);
					NodeList NmcHab2 = NmElmntcHab2.getChildNodes();					
					setmCheckHabilitar2(NmcHab2.item(0).getNodeValue());				
					
					// UbicacionDocumento ==>chkSubCarpetaDestino 	
					NodeList NmElmntLstcSub = fstElmntTabUbiDoc.getElementsByTagName("chkSubCarpetaDestino");
					Element NmElmntcSub= (Element) NmElmntLstcSub.item(0);
					NodeList NmcSub = NmElmntcSub.getChildNodes();					
					// chkSubCarpetaDestino is read between chkHabilitarDestino and pathDestino,
					// and its text goes to mCheckSubCarpeta.
					setmCheckSubCarpeta(NmcSub.item(0).getNodeValue());				

					
					// UbicacionDocumento ==>pathDestino	
					NodeList NmElmntLstpDest = fstElmntTabUbiDoc.getElementsByTagName("pathDestino");
					Element NmElmntpDest = (Element) NmElmntLstpDest.item(0);
					NodeList NmpDest = NmElmntpDest.getChildNodes();					
					// This uses the same guard as pathOrigen: no child, or a child with a null
					// value, gives empty text, so a blank destination does not stop loading.
					if (NmpDest.item(0)==null || NmpDest.item(0).getNodeValue()==null)
					{
						setmPathDestino("");
					} else
					{
						setmPathDestino(NmpDest.item(0).getNodeValue());				
					}
					
					
				}
			}					
		
			
			//****************************************Inicio de Datos Panel de Hash *********************************************//
			NodeList nodeLstTabHash = doc.getElementsByTagName("tabHash");
			// tabHash contributes one value, the hash element's text, stored as is.
			for (int s = 0; s < nodeLstTabHash.getLength(); s++) {
				Node fstNodeTabHash = nodeLstTabHash.item(s);
				if (fstNodeTabHash.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabHash = (Element) fstNodeTabHash;

					// Hash ==>hash 	
					NodeList NmElmntLstHash = fstElmntTabHash.getElementsByTagName("hash");
					Element NmElmntHash = (Element) NmElmntLstHash.item(0);
					NodeList NmHash = NmElmntHash.getChildNodes();					
					setmHash(NmHash.item(0).getNodeValue());				
					
				}
			}		
			
            //****************************************Inicio de Datos Panel de Tsl *********************************************//
			NodeList nodeLstTabTsl = doc.getElementsByTagName("tabTsl");
			// Once the tabTsl section exists, both tsl and chkValTsl are required inside it.
			for (int s = 0; s < nodeLstTabTsl.getLength(); s++) {
				Node fstNodeTabTsl = nodeLstTabTsl.item(s);
				if (fstNodeTabTsl.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabTsl = (Element) fstNodeTabTsl;

					// Tsl ==>tsl  	
					NodeList NmElmntLstTsl = fstElmntTabTsl.getElementsByTagName("tsl");
					Element NmElmntTsl = (Element) NmElmntLstTsl.item(0);
					NodeList NmTsl = NmElmntTsl.getChildNodes();					
					setmTsl(NmTsl.item(0).getNodeValue());				
					
				    // Tsl ==>chkValTsl  	
					NodeList NmElmntchkTsl = fstElmntTabTsl.getElementsByTagName("chkValTsl");
					Element NmElmntTslChk = (Element) NmElmntchkTsl.item(0);
					NodeList NmTslChk = NmElmntTslChk.getChildNodes();					
					setmCheckValidarTsl(NmTslChk.item(0).getNodeValue());			
					
				}
			}					
		
			//****************************************Inicio de Datos Panel de Versiones *********************************************//
			NodeList nodeLstVersion = doc.getElementsByTagName("tabVersion");
			// Each tabVersion value is read into ServTemporal and then passed to its setter. The
			// result is the same as passing getNodeValue straight in.
			for (int s = 0; s < nodeLstVersion.getLength(); s++) {
				Node fstNodeTabVersion = nodeLstVersion.item(s);
				if (fstNodeTabVersion.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabVersion = (Element) fstNodeTabVersion;

					// Version ==>usuarioSistema    	
					NodeList NmElmntLstUsuarioSistema = fstElmntTabVersion.getElementsByTagName("usuarioSistema");
					Element NmElmntUsuarioSistema = (Element) NmElmntLstUsuarioSistema.item(0);
					NodeList NmUsuarioSistema = NmElmntUsuarioSistema.getChildNodes();					
					// usuarioSistema and passwordSistema are kept as plain text, exactly as
					// written in the file.
					ServTemporal = ((Node) NmUsuarioSistema.item(0)).getNodeValue();
					setmUsuarioSistema(ServTemporal);				

		            // Version ==>passwordSistema   	
					NodeList NmElmntLstPasswordSistema = fstElmntTabVersion.getElementsByTagName("passwordSistema");
					Element NmElmntPasswordSistema = (Element) NmElmntLstPasswordSistema.item(0);
					NodeList NmPasswordSistema = NmElmntPasswordSistema.getChildNodes();					
					ServTemporal = ((Node) NmPasswordSistema.item(0)).getNodeValue();
					setmPasswordSistema(ServTemporal);				

		            // Version ==>chkDemo   	
					NodeList NmElmntLstChkDemo = fstElmntTabVersion.getElementsByTagName("chkDemo");
					Element NmElmntChkDemo = (Element) NmElmntLstChkDemo.item(0);
					NodeList NmChkDemo = NmElmntChkDemo.getChildNodes();					
					ServTemporal = ((Node) NmChkDemo.item(0)).getNodeValue();
					setmCheckDemo(ServTemporal);				
		           
					// Version ==>fecha   	
					NodeList NmElmntLstFecha = fstElmntTabVersion.getElementsByTagName("fecha");
					Element NmElmntFecha = (Element) NmElmntLstFecha.item(0);
					NodeList NmFecha = NmElmntFecha.getChildNodes();					
					// fecha is kept as text. No date parsing or format check happens here, so any
					// content is accepted.
					ServTemporal = ((Node) NmFecha.item(0)).getNodeValue();
					setmFecha(ServTemporal);				
		           
		            // Version ==>chkProduccion   	
					NodeList NmElmntLstChkProduccion = fstElmntTabVersion.getElementsByTagName("chkProduccion");
					Element NmElmntChkProduccion = (Element) NmElmntLstChkProduccion.item(0);
					NodeList NmChkProduccion = NmElmntChkProduccion.getChildNodes();					
					ServTemporal = ((Node) NmChkProduccion.item(0)).getNodeValue();
					setmCheckProduccion(ServTemporal);				
		    
					
				}
			}					

			//****************************************Inicio de Datos Panel de Licencia *********************************************//
			NodeList nodeLstLicencia = doc.getElementsByTagName("tabLicencia");
			// tabLicencia is read last, so a failure here comes after every other section has been
			// stored.
			for (int s = 0; s < nodeLstLicencia.getLength(); s++) {
				Node fstNodeTabLicencia = nodeLstLicencia.item(s);
				if (fstNodeTabLicencia.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmntTabLicencia = (Element) fstNodeTabLicencia;

					// Licencia ==>chkLicencia 	
					NodeList NmElmntLstLicencia = fstElmntTabLicencia.getElementsByTagName("chkLicencia");
					Element NmElmntLicencia = (Element) NmElmntLstLicencia.item(0);
					NodeList NmLicencia = NmElmntLicencia.getChildNodes();					
					ServTemporal = ((Node) NmLicencia.item(0)).getNodeValue();
					setmCheckLicencia(ServTemporal);				
                    					
				}
			}		
			
			
			
			
			
		} catch (Exception e) {			
			// Every failure, whether parser setup, I/O, XML syntax or a missing element, becomes
			// one Exception with a fixed message. The original exception is kept as the cause,
			// which is the only place its specific reason survives.
			throw new Exception("Ocurrio un error en la lectura de archivo xml",e);
		}

	}
	
	/**
	 * Splits mRutasTSA on commas each time it is called and returns a new array. For a,b it
	 * returns a and b. String.split drops trailing empty parts, so a,b, also gives two entries.
	 * Empty text gives one empty entry, and null gives null instead of an array.
	 */
	public String[] getRutasTimeStamp() {
		String[] arr_rutas = null;
		if(this.mRutasTSA !=null)
			arr_rutas=this.mRutasTSA.split(",");
		return arr_rutas;
	}
		
	/**
	 * Works like getRutasTimeStamp, but on mCoordenadas: 10,20 gives 10 and 20, with no trimming
	 * or number parsing, and null gives null.
	 */
	public String[] getCoordenadas() {
		String[] arr_coordenadas = null;
		if(this.mCoordenadas !=null)
			arr_coordenadas=this.mCoordenadas.split(",");
		return arr_coordenadas;
	}
	
	/**
	 * Returns 0 until setmTag changes it. No loader section touches mTag or mNameTag.
	 */
	public String getmTag() {
		return mTag;
	}
	
	public void setmTag(String mTag) {
		this.mTag = mTag;
	}
	
	public String getmNameTag() {
		return mNameTag;
	}
	
	public void setmNameTag(String mNameTag) {
		this.mNameTag = mNameTag;
	}

	/**
	 * Holds the chkLicencia text from tabLicencia, or empty text if no load has ever seen that
	 * section.
	 */
	public String getmCheckLicencia() {
		return mCheckLicencia;
	}

	public void setmCheckLicencia(String mCheckLicencia) {
		this.mCheckLicencia = mCheckLicencia;
	}
	
}
