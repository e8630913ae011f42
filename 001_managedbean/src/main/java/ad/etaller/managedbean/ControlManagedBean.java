package ad.etaller.managedbean;

import ad.etaller.server.interfaces.AdminService;
import ad.etaller.server.interfaces.CategoriaService;
import ad.etaller.server.interfaces.ClientService;
import ad.etaller.server.interfaces.ConcepteService;
import ad.etaller.server.interfaces.ConfigService;
import ad.etaller.server.interfaces.DocumentService;
import ad.etaller.server.interfaces.FacturaService;
import ad.etaller.server.interfaces.MarcaService;
import ad.etaller.server.interfaces.MotorService;
import ad.etaller.server.interfaces.PaisService;
import ad.etaller.server.interfaces.VehicleService;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.naming.InitialContext;

@SuppressWarnings("serial")
public class ControlManagedBean {

	/**
	 * The third argument is the locale variant. Only language and country ("ca", "ES") are read
	 * when obtenirMissatge builds a bundle file name.
	 */
	private  Locale CATALA = new Locale("ca", "ES", "Catalan (Spain)");
	private  Locale CASTELLANO = new Locale("es", "ES", "Spanish (Spain)");

	//locale actual associat al parell idioma-pais 
	private Locale localeActual=null;	
	
	// constants per definir cadenes que el managed bean espera rebre de les interfaces JSF
	public static final String RESULTAT_ERRONI = "false";
	/**
	 * Action methods return these as JSF outcome strings. "false" marks a failed action, and
	 * botoCancel returns it too.
	 */
	public static final String RESULTAT_CORRECTE = "true";
	public static final String CADENA_BUIDA = "";
	
	// constants per definir operacions CRUD
	public static final String MODALITAT_ALTA = "C";
	/**
	 * The mode arrives as request parameter "modalitatOperacio" and is compared ignoring case, so
	 * "c" also selects MODALITAT_ALTA.
	 */
	protected static final String MODALITAT_LECTURA = "R";
	protected static final String MODALITAT_ACTUALITZACIO = "U";
	protected static final String MODALITAT_BAIXA = "D";
	protected static final String MODALITAT_RECERCA="F";
	
	// indicador de servidor de noms JNDI preparat 
	private static boolean esActiu = false;
	
	// indicador d'índex de pestanya activa al panell de pestanyes de menú de l'aplicació principal
	private int tabMainAppActual;	

	
	/////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////////////////////////////////////////
	
	public ControlManagedBean(){
		// per defecte, activar idioma català
		seleccionarIdiomaCatala();
	}

	
	/////////////////////////////////////////////////////////////////////////////////////////
	// Mètodes
	/////////////////////////////////////////////////////////////////////////////////////////
		
	public void seleccionarIdiomaCatala(){
		// The locale is stored both here and on the current view root. This needs a live
		// FacesContext with a view root, and since the constructor calls it, the bean can only be
		// built inside a JSF request.
		setLocaleActual(CATALA);
		FacesContext.getCurrentInstance().getViewRoot().setLocale(CATALA);
	}

	public void seleccionarIdiomaCastella(){
		setLocaleActual(CASTELLANO);
		FacesContext.getCurrentInstance().getViewRoot().setLocale(CASTELLANO);	
	}	
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener el Locale actual
	 * @return Locale actual
	 */
	public Locale getLocaleActual() {
		return localeActual;
	}
	
	/**
	 * Establecer el Locale actual
	 * @param localeActual
	 */
	public void setLocaleActual(Locale localeActual) {
		this.localeActual = localeActual;
	}	

	
	/////////////////////////////////////////////////////////////////////////////////////////
	// Getters i Setters
	/////////////////////////////////////////////////////////////////////////////////////////
		
	
	public int getTabMainAppActual() {
		return tabMainAppActual;
	}

	
	public void setTabMainAppActual(int tabMainAppActual) {
		this.tabMainAppActual = tabMainAppActual;
	}	
	

	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener el String asociado a un parámetro del formulario JSF activo
	 * @param parametre
	 * @return texto asociado a parámetro (cadena buida si el parámetro no existe)
	 */
	public static String llegirParametre(String parametre){
		// recuperar objecte associat a paràmetre
		String valRet=CADENA_BUIDA;
		// A missing parameter gives null and yields the empty string. instanceof is already false
		// for null, so only String values are returned.
		Object object=FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(parametre);
		// retornar valor associat a paràmetre
		if ((object!=null) && (object instanceof String)){
			valRet=(String)object;
		}		
		return valRet;
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener un mensaje personalizado i multilengua de un fichero de recursos JSF
	 * @param nomFitxerMissatges nombre del fichero de recursos, sin incluir el sufijo "_<idioma>", "_<pais>"
	 * @param identificadorMissatge id de mensaje a recuperar
	 * @return texto del mensaje recuperado
	 */
	public static String obtenirMissatge(String nomFitxerMissatges, String identificadorMissatge){
		// With view-root locale ca_ES this builds e.g. "bundles.Messages_ca_ES". getBundle first
		// tries names with the locale suffix added to that base and then falls back to the base
		// itself, so the file carrying this suffix is the one found. The locale is read on every
		// call, so a language switch applies to the next message. A missing key throws
		// MissingResourceException to the caller.
		String nfm = nomFitxerMissatges 
						+ "_" 
						+ FacesContext.getCurrentInstance().getViewRoot().getLocale().getLanguage() 
						+ "_" 
						+ FacesContext.getCurrentInstance().getViewRoot().getLocale().getCountry();
		 return (String)ResourceBundle.getBundle(nfm, FacesContext.getCurrentInstance().getViewRoot().getLocale()).getObject(identificadorMissatge);
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Inicialitzar propietats del servidor de noms en cas necessari
	 */
	public static void preparaJndi(){
		// si el servidor de noms no està actiu
		if (!esActiu){
			// recuperar paràmetres d'inicialització del servidor de noms des del servlet context
			String namingFactory = (String)FacesContext.getCurrentInstance().getExternalContext().getInitParameterMap().get("java.naming.factory.initial");
			// new InitialContext() with no environment reads these java.naming properties from the
			// system properties, so every get*ServiceEJB lookup depends on this block having run
			// first. An absent init parameter gives null, which Properties.put rejects with
			// NullPointerException.
			String namingProvider = (String)FacesContext.getCurrentInstance().getExternalContext().getInitParameterMap().get("java.naming.provider.url");			
			// afegir a context del sistema els paràmetres de connexió a l'objecte de noms
			System.getProperties().put("java.naming.factory.initial", namingFactory);
			System.getProperties().put("java.naming.provider.url", namingProvider);
			// escriure de nou contingut de l'array de propietats
			System.setProperties(System.getProperties());
			// The flag is static and is set only after both properties are stored. The parameters
			// are therefore copied once per loaded class, and an attempt that threw is retried on
			// the next call.
			esActiu = true;			
		}
	}	
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase MarcaEJB a través del servicio de nombres JNDI
	 * @return MarcaService
	 */
	public static MarcaService getMarcaServiceEJB() throws Exception{
		// Each getter builds a fresh InitialContext and looks up a fixed name. Nothing is cached,
		// and lookup or cast failures reach the caller as Exception.
		return (MarcaService)(new InitialContext()).lookup("ejb/MarcaService");
	}
	

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase ClientEJB a través del servicio de nombres JNDI
	 * @return ClientService
	 */
	public static ClientService getClientServiceEJB() throws Exception{
		return (ClientService)(new InitialContext()).lookup("ejb/ClientService");
	}

	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase VehicleEJB a través del servicio de nombres JNDI
	 * @return VehicleService
	 */
	public static VehicleService getVehicleServiceEJB() throws Exception{
		return (VehicleService)(new InitialContext()).lookup("ejb/VehicleService");
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtenir la interfaz remota de la clase CategoriaEJB a través del servicio de noms JNDI
	 * @return CategoriaService
	 */
	public static CategoriaService getCategoriaServiceEJB() throws Exception{
		return (CategoriaService)(new InitialContext()).lookup("ejb/CategoriaService");		
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtenir la interfaz remota de la clase MotorEJB a través del servicio de noms JNDI
	 * @return MotorService
	 */
	public static MotorService getMotorServiceEJB() throws Exception{
		return (MotorService)(new InitialContext()).lookup("ejb/MotorService");		
	}

	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase PaisEJB a través del servicio de nombres JNDI
	 * @return PaisService
	 */
	public static PaisService getPaisServiceEJB() throws Exception{
		return (PaisService)(new InitialContext()).lookup("ejb/PaisService");
	}

	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase DocumentEJB a través del servicio de nombres JNDI
	 * @return DocumentService
	 */
	public static DocumentService getDocumentServiceEJB() throws Exception{
		return (DocumentService)(new InitialContext()).lookup("ejb/DocumentService");
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase FacturaEJB a través del servicio de nombres JNDI
	 * @return FacturaService
	 */
	public static FacturaService getFacturaServiceEJB() throws Exception{
		return (FacturaService)(new InitialContext()).lookup("ejb/FacturaService");
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase AdminEJB a través del servicio de nombres JNDI
	 * @return AdminService
	 */
	public static AdminService getAdminServiceEJB() throws Exception{
		return (AdminService)(new InitialContext()).lookup("ejb/AdminService");
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase ConfigEJB a través del servicio de nombres JNDI
	 * @return ConfigService
	 */
	public static ConfigService getConfigServiceEJB() throws Exception{
		return (ConfigService)(new InitialContext()).lookup("ejb/ConfigService");
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtener la interfaz remota de la clase ConcepteEJB a través del servicio de nombres JNDI
	 * @return ConcepteService
	 */
	public static ConcepteService getConcepteServiceEJB() throws Exception{
		return (ConcepteService)(new InitialContext()).lookup("ejb/ConcepteService");
	}
}
