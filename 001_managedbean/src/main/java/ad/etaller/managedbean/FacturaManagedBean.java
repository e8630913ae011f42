package ad.etaller.managedbean;

import ad.etaller.server.entity.Client;
import ad.etaller.server.entity.Concepte;
import ad.etaller.server.entity.Config;
import ad.etaller.server.entity.Factura;
import ad.etaller.server.entity.LiniaFactura;
import ad.etaller.server.entity.Vehicle;
import ad.etaller.server.interfaces.ClientService;
import ad.etaller.server.interfaces.ConcepteService;
import ad.etaller.server.interfaces.ConfigService;
import ad.etaller.server.interfaces.FacturaService;
import ad.etaller.server.interfaces.VehicleService;

import com.icesoft.faces.context.effects.JavascriptContext;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * El Managed Bean para todas las operaciones sobre datos de Factura y de sus lineas
 */
public class FacturaManagedBean implements Serializable{

	private static final long serialVersionUID = 5221837251385661809L;

	// servicios EJB 
	private ClientService clientService=null;
	private FacturaService facturaService=null;
	private VehicleService vehicleService=null;
	private ConfigService configService = null;
	private ConcepteService concepteService = null;
	
	// factura actual
	private Factura factura;
	
	// linia de factura   
	private LiniaFactura liniaFactura;
	
	// lista de facturas recuperadas
	private List<Factura> facturaList;
	/**
	 * These are the options for the selects. The value is the entity id as text, and the label is
	 * the trimmed name.
	 */
	private SelectItem[] clientItemList;
	private SelectItem[] vehicleItemList;
	private SelectItem[] concepteItemList;	
	
	// indicador de modalidad de operación: "C" (creación); "R" (lectura); "U" (actualización); "D" (borrado) 
	private String modalitatOperacio="";
	
	// indicadores de operaciones de Factura
	private boolean modC=false;

	// indicador de operació de LiniaFactura
	private boolean modLF=false;
	private boolean modLinC=false;
	private boolean modLinU=false;
	private boolean modLinD=false;
	private boolean modLinF=false;
		
	//paràmetres per a la recerca
	private String numFraRecerca="";
	private String matriculaRecerca="";
	private String cognomsRecerca="";
	
	// indicador d'inicialització
	private boolean init=false;
		
	// mensaje de aviso para el usuario
	private String missatgeAvis="";
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor de la classe
	 *
	 */
	public FacturaManagedBean(){
		// configurar servidor de nombres
		ControlManagedBean.preparaJndi();
		// iniciar componente
		try{
			// recuperar servicios EJB
			clientService = ControlManagedBean.getClientServiceEJB();
			vehicleService = ControlManagedBean.getVehicleServiceEJB();
			facturaService = ControlManagedBean.getFacturaServiceEJB();
			configService = ControlManagedBean.getConfigServiceEJB();
			concepteService = ControlManagedBean.getConcepteServiceEJB();
		} catch (Exception e) {
			// If any lookup fails, init stays false. The load methods then return at once, and
			// loadFacturaList reports success without loading anything, so this message is the
			// only sign of the failure.
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorConnexio");
			init = false;
			return;
		}
		// init becomes true only once all five services have been obtained.
		init = true;
		
		//carrega les llistes inicials
		loadFacturaList();
		loadClientItemList();
		loadVehicleItemList();		
		loadConcepteItemList();
	}

	
	/////////////////////////////////////////////////////////////////////////////////////////
	// Getters
	/////////////////////////////////////////////////////////////////////////////////////////

	public Factura getFactura() {
		return factura;
	}
	
	public void setFactura(Factura factura) {
		this.factura = factura;
	}


	public List<Factura> getFacturaList() {
		return facturaList;
	}

	public void setFacturaList(List<Factura> facturaList) {
		this.facturaList = facturaList;
	}

	public boolean isModC() {
		return modC;
	}

	public String getMissatgeAvis() {
		return missatgeAvis;
	}

	public void setMissatgeAvis(String missatgeAvis) {
		this.missatgeAvis = missatgeAvis;
	}

	public String getModalitatOperacio() {
		return modalitatOperacio;
	}

	public SelectItem[] getClientItemList() {
		return clientItemList;
	}

	
	/////////////////////////////////////////////////////////////////////////////////////////
	// Métodos de acción
	/////////////////////////////////////////////////////////////////////////////////////////
			
	/**
	 * Recuperar una lista de facturas segons els paràmetres de recerca
	 * @return true en caso correcto, false -> error de carga de lista
	 */
	public String loadFacturaList(){
		// Without services this returns the success outcome and leaves facturaList unchanged.
		if (!init) return ControlManagedBean.RESULTAT_CORRECTE;
		//inicialitza indicadors
		inicialitzaIndicadors();
		
		// A blank search number is sent as 0. A non-numeric one throws NumberFormatException,
		// which the catch turns into ErrorCarregaLlista.
		try{
			Integer nfr;
			
			//Passar de String a Integer
			if(numFraRecerca==null || numFraRecerca.trim().compareTo("")==0)
				nfr=0;
			else
				nfr=Integer.parseInt(numFraRecerca);
			
			// Null search fields become "" so the service never receives null. The fields
			// themselves are rewritten, so the form shows empty text afterwards.
			if(cognomsRecerca==null)
				cognomsRecerca="";
			
			if(matriculaRecerca==null)
				matriculaRecerca="";
			
			facturaList = facturaService.llistaPerNumFactura(nfr, matriculaRecerca, cognomsRecerca);
		}catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
			return ControlManagedBean.RESULTAT_ERRONI;			
		}
		return ControlManagedBean.RESULTAT_CORRECTE;	
		
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Carga la lista de clientes
	 */
	private void loadClientItemList(){
		if (!init) return;
		
		List<Client> clientList=null;
		
		try{
			// Empty surname and name arguments fetch the whole client list for the select.
			clientList = clientService.llistaPerCognomsNom("","");
			
			clientItemList = new SelectItem[clientList.size()];
			for (int i = 0; i < clientList.size(); i++) {
				clientItemList[i] = new SelectItem();
				clientItemList[i].setValue(clientList.get(i).getId().toString());
				clientItemList[i].setLabel(clientList.get(i).getCognomsNom().trim());
			}			
		}catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
		}
	}	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Carga la lista de vehicles
	 */
	private void loadVehicleItemList(){
		if (!init) return;
		
		List<Vehicle> vehicleList=null;
		
		try{
			vehicleList = vehicleService.llistaPerMatricula("");
			
			// There is one extra slot in front. With 3 vehicles the array holds 4 items, and
			// vehicle i sits at index i+1.
			vehicleItemList = new SelectItem[vehicleList.size()+1];
			
			vehicleItemList[0] = new SelectItem();
			// "0" is the value the form submits when no vehicle is chosen.
			vehicleItemList[0].setValue("0");
			vehicleItemList[0].setLabel(ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesSenseVehicle"));
			
			for (int i = 0; i < vehicleList.size(); i++) {
				vehicleItemList[i+1] = new SelectItem();
				vehicleItemList[i+1].setValue(vehicleList.get(i).getIdVehicle().toString());
				vehicleItemList[i+1].setLabel(vehicleList.get(i).getMatricula().trim());
			}			
		}catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
		}
	}	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Carga la lista de conceptes
	 */
	private void loadConcepteItemList(){
		if (!init) return;
		
		List<Concepte> concepteList=null;
		
		try{
			concepteList = concepteService.llistaPerDescripcio();
			
			concepteItemList = new SelectItem[concepteList.size()];
			
			for (int i = 0; i < concepteList.size(); i++) {
				concepteItemList[i] = new SelectItem();
				concepteItemList[i].setValue(concepteList.get(i).getIdConcepte().toString());
				concepteItemList[i].setLabel(concepteList.get(i).getDescripcio().trim());
			}			
		}catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
		}
	}	
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Cancel·la l'operació i recarrega el llistat de factures
	 * @return sempre false
	 */
	public String botoCancel(){
		missatgeAvis = "";
		//carrega el llistat de factures
		loadFacturaList();
		// The outcome of loadFacturaList is discarded.
		return ControlManagedBean.RESULTAT_ERRONI;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Cancel·la l'operació sobre la linia de factura
	 */
	public void botoCancelDetall(){
		missatgeAvis = "";
		// modLF is left as it was, so the bean stays in line mode after a line edit is cancelled.
		modLinC=false;
		modLinU=false;
		modLinD=false;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * preparar interfaz de Factura según modalidad de operación
	 * @return true: acción de inicio de componente correcta; false: acción de inicio de componente errónea
	 */
	public String preparaFactura(){
		// limpiar mensaje de aviso
		missatgeAvis="";
		
		// limpiar indicadores de modalidad
		inicialitzaIndicadors();
		
		//Carrega els clients i els vehicles
		loadClientItemList();
		loadVehicleItemList();
		// recuperar el parámetro de operación
		modalitatOperacio = ControlManagedBean.llegirParametre("modalitatOperacio");

		// en función de la modalidad
		if (modalitatOperacio.equalsIgnoreCase(ControlManagedBean.MODALITAT_ALTA)){
			// alta de factura 
			modC=true;
			modLF=false;
			factura = new Factura();
		}else{
			// Any mode other than "C", including an empty one when the parameter is missing, loads
			// an existing invoice by "iden".
			try{
				// modificación o lectura o borrado de factura
				modC=false;
				modLF=false;
				// A missing "iden" reads as "" and fails parsing. Both catch branches report
				// FacturaDadesIncorrecte.
				String iden = ControlManagedBean.llegirParametre("iden");
				factura = facturaService.recercaPerId(Integer.parseInt(iden));
			}catch(NumberFormatException ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesIncorrecte");
				return ControlManagedBean.RESULTAT_ERRONI;
			}catch(Exception ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesIncorrecte");
				return ControlManagedBean.RESULTAT_ERRONI;			
			}
		}
		return ControlManagedBean.RESULTAT_CORRECTE;
	}
		
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Crea la factura amb el següent número de factura
	 * @return true: acción de creación de factura correcta; false: acción de creación de factura errónea
	 */
	public String altaFactura(){
		// limpiar mensaje de aviso
		missatgeAvis="";
		
		// limpiar indicadores de modalidad
		inicialitzaIndicadors();
		
		//comprovar la factura
		if (factura==null){
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesIncorrecte");
			return ControlManagedBean.RESULTAT_ERRONI;			
		}else{
			try{
				// Configuration row 1 holds both the current invoice number and the IVA
				// percentage.
				Config config = configService.recercaPerId(1);

				//recupera el ultim Nº factura
				Integer numFactura=config.getNumfacturaactual().intValue()+1;
				
				
				// The stored number plus one becomes the new invoice number, e.g. stored 41 gives
				// invoice 42, and 42 is written back as the current number once the invoice is saved.
				factura.setNumFactura(numFactura);
				config.setNumfacturaactual(numFactura);
				//Assignar la data de hui
				factura.setDataEmissio(new Date());
				//agarrar el iva de la `config`
				factura.setIva(config.getPercentatgeiva());
				// From the form only the client id is used. The client, and the vehicle when one
				// is set, are reloaded as full entities before saving.
				Client client = clientService.recercaPerId(factura.getClient().getId());
				factura.setClient(client);
				if(factura.getVehicle()!=null){
					Vehicle vehicle = vehicleService.recercaPerId(factura.getVehicle().getIdVehicle());
					factura.setVehicle(vehicle);
				}
				// The saved instance replaces the local one. Later line operations take
				// getIdFactura from it.
				factura = facturaService.desar(factura);
				configService.actualitzar(config);
				
				// A blank line with zero amounts is prepared, and modLF switches the bean to line
				// entry for the new invoice.
				liniaFactura = new LiniaFactura(0, null, new Concepte(), "",
						new Float(0), new Float(0), new Float(0));
				loadFacturaList();
				modC=false;
				modLF=true;
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesCreat");
			}catch(Exception ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesNoTrobat");
				return ControlManagedBean.RESULTAT_ERRONI;
			}			
		}
		return ControlManagedBean.RESULTAT_CORRECTE;
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * preparar interfaz de LiniaFactura según modalidad de operación
	 * @return true: acción de inicio de componente correcta; false: acción de inicio de componente errónea
	 */
	public String preparaLiniaFactura(){
		// limpiar mensaje de aviso
		missatgeAvis="";
		
		// limpiar indicadores de modalidad
		inicialitzaIndicadors();
		// inicialitzaIndicadors never touches modLF, so each line action sets line mode itself.
		modLF=true;
		
		loadConcepteItemList();
		// recuperar el parámetro de operación
		modalitatOperacio = ControlManagedBean.llegirParametre("modalitatOperacio");
		// en función de la modalidad
		if (modalitatOperacio.equalsIgnoreCase(ControlManagedBean.MODALITAT_ALTA)){
			// alta de linia factura
			modLinC=true;
			// Only "C" builds a blank line. Any other mode loads the line by "iden", and only "U"
			// also sets modLinU.
			liniaFactura = new LiniaFactura(0, null, new Concepte(), "",
					new Float(0), new Float(0), new Float(0));
		}else{
			try{
				// modificación o lectura o borrado de linia factura
				String iden = ControlManagedBean.llegirParametre("iden");
				liniaFactura = facturaService.recercaPerIdLinia(Integer.parseInt(iden));
				if (modalitatOperacio.equalsIgnoreCase(ControlManagedBean.MODALITAT_ACTUALITZACIO)){
					modLinU=true;
				}
			}catch(NumberFormatException ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesIncorrecte");
				return ControlManagedBean.RESULTAT_ERRONI;
			}catch(Exception ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "FacturaDadesIncorrecte");
				return ControlManagedBean.RESULTAT_ERRONI;			
			}
		}
		return ControlManagedBean.RESULTAT_CORRECTE;
	}	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Crea una linia a la factura actual
	 * @return true: acción de creación de linia de factura correcta; false: acción de creación de linia de factura errónea
	 */
	public String altaLiniaFactura(){
		// limpiar mensaje de aviso
		missatgeAvis="";
		
		// limpiar indicadores de modalidad
		inicialitzaIndicadors();
		modLF=true;
		
		//comprovar la linia de factura
		if (liniaFactura==null){
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesIncorrecte");
			return ControlManagedBean.RESULTAT_ERRONI;			
		}else{
			try{
				// The concept chosen in the form carries only its id, so the full entity is
				// reloaded.
				liniaFactura.setConcepte(concepteService.recercaPerId(liniaFactura.getConcepte().getIdConcepte()));
				// e.g. quantity 3 at price 12.5 gives 37.5. The line amount is recomputed on every
				// save from these two fields only.
				liniaFactura.setImportLinia(liniaFactura.getQuantitat()*liniaFactura.getPreu());//TODO:Verificar descompte
				// This needs factura from altaFactura or preparaFactura. If it is null, the reload
				// below throws and the catch reports LiniaFacturaDadesNoTrobat.
				liniaFactura.setFactura(factura);
				
				liniaFactura = facturaService.desarLinia(factura, liniaFactura);
				
				// The invoice is reloaded so the copy held here reflects the line the service just
				// stored.
				factura = facturaService.recercaPerId(factura.getIdFactura());
				
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesCreat");
			}catch(Exception ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesNoTrobat");
				return ControlManagedBean.RESULTAT_ERRONI;
			}			
		}
		return ControlManagedBean.RESULTAT_CORRECTE;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Actualitza la linia de factura actual
	 * @return true: acción de actualización de linia de factura correcta; false: acción de actualización de linia de factura errónea
	 */
	public String modificarLiniaFactura(){
		// limpiar mensaje de aviso
		missatgeAvis="";
		
		// limpiar indicadores de modalidad
		inicialitzaIndicadors();
		modLF=true;
				
		//comprovar la linia de factura
		if (liniaFactura==null){
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesIncorrecte");
			return ControlManagedBean.RESULTAT_ERRONI;			
		}else{
			try{
				liniaFactura.setConcepte(concepteService.recercaPerId(liniaFactura.getConcepte().getIdConcepte()));
				liniaFactura.setImportLinia(liniaFactura.getQuantitat()*liniaFactura.getPreu());//TODO:Verificar descompte
				liniaFactura.setFactura(factura);
				// The result of actualitzarLinia is not read, so the local line keeps the values
				// that were sent.
				facturaService.actualitzarLinia(liniaFactura);
				factura = facturaService.recercaPerId(factura.getIdFactura());
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesActualitzat");
			}catch(Exception ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesNoTrobat");
				return ControlManagedBean.RESULTAT_ERRONI;
			}			
		}
		return ControlManagedBean.RESULTAT_CORRECTE;
	}	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Elimina de la factura actual la linia indicada pel paràmetre "iden"
	 * @return true: acción de eliminar la linia de la factura correctament; false: acción de eliminar erronia
	 */
	public String eliminarLiniaFactura(){
		// limpiar mensaje de aviso
		missatgeAvis="";
				
		// limpiar indicadores de modalidad
		inicialitzaIndicadors();
		modLF=true;
		
		//comprovar la factura de la linia
		if (factura==null){
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesIncorrecte");
			return ControlManagedBean.RESULTAT_ERRONI;			
		}else{
			try{
				// recuperar la linia de factura a eliminar
				String iden = ControlManagedBean.llegirParametre("iden");
				liniaFactura = facturaService.recercaPerIdLinia(Integer.parseInt(iden));
				
				facturaService.esborrarLinia(factura, liniaFactura);
				
				factura = facturaService.recercaPerId(factura.getIdFactura());
				
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesActualitzat");
			}catch(Exception ex){
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "LiniaFacturaDadesNoTrobat");
				return ControlManagedBean.RESULTAT_ERRONI;
			}			
		}		
		return ControlManagedBean.RESULTAT_CORRECTE;
		
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Inicializar indicadores del formulario según contexto
	 */
	private void inicialitzaIndicadors(){
		// indicadores de operaciones de Factura
		modC=false;
		// indicador de operació de LiniaFactura
		modLinC=false;
		modLinU=false;
		modLinD=false;
	}
	

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Retorna els cognoms a cercar
	 * @return cognoms a cercar
	 */
	public String getCognomsRecerca() {
		return cognomsRecerca;
	}

	/**
	 * Estableix els cognoms a cercar
	 * @param cognomsRecerca
	 */
	public void setCognomsRecerca(String cognomsRecerca) {
		this.cognomsRecerca = cognomsRecerca;
	}

	/**
	 * Retorna la matricula a cercar
	 * @return matricula a cercar
	 */
	public String getMatriculaRecerca() {
		return matriculaRecerca;
	}

	/**
	 * Estableix la matricula a cercar
	 * @param matriculaRecerca
	 */
	public void setMatriculaRecerca(String matriculaRecerca) {
		this.matriculaRecerca = matriculaRecerca;
	}

	/**
	 * Estableix el número de factura a cercar
	 * @param numFraRecerca
	 */
	public void setNumFraRecerca(String numFraRecerca) {
		this.numFraRecerca = numFraRecerca;
	}

	/**
	 * Retorna el número de factura a cercar
	 * @return número de factura a cercar
	 */
	public String getNumFraRecerca() {
		return numFraRecerca;
	}


	public SelectItem[] getVehicleItemList() {
		return vehicleItemList;
	}


	public boolean isModLF() {
		return modLF;
	}


	public void setModLF(boolean modLF) {
		this.modLF = modLF;
	}


	public SelectItem[] getConcepteItemList() {
		return concepteItemList;
	}


	public LiniaFactura getLiniaFactura() {
		return liniaFactura;
	}


	public void setLiniaFactura(LiniaFactura liniaFactura) {
		this.liniaFactura = liniaFactura;
	}


	public boolean isModLinC() {
		return modLinC;
	}


	public boolean isModLinU() {
		return modLinU;
	}


	public boolean isModLinD() {
		return modLinD;
	}


	public boolean isModLinF() {
		return modLinF;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Imprimeix una factura
	 */
	public void imprimirFactura(){
		// limpiar mensaje de aviso
		missatgeAvis="";

		//Carrega l'identificador de la factura
        Integer idFactura = factura.getIdFactura();

		// factura must be set, and nothing here catches a null. For id 42 this yields
		// window.open("./run?__report=reports/factura.rptdesign&__format=pdf&idFactura=42",
		// "_blank", ""). The relative URL resolves against the current page, and the PDF opens in
		// a new window.
		String url = new StringBuilder("window.open(\"./run?")
		.append("__report=reports/factura.rptdesign")
		.append("&__format=pdf")
		.append("&idFactura="+idFactura)  
		.append("\", \"_blank\", \"\");").toString();        

		FacesContext facesContext = FacesContext.getCurrentInstance();
	
		// The script is queued to run in the browser with the response to this request.
		JavascriptContext.addJavascriptCall(facesContext, url);
	}	
}
