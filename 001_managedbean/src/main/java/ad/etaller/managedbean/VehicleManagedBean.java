/*
 * Backs JSF pages that list vehicles and create, edit or retire one. The constructor looks up five
 * services through ControlManagedBean and sets init only when every lookup succeeds; after that it
 * loads the vehicle list and the four drop-down arrays. preparaVehicle reads the request
 * parameters, picks the mode flag, and either builds an empty Vehicle or loads one by id.
 * altaVehicle, modificacioVehicle and baixaVehicle then persist that shared vehicle, reset the
 * flags and reload the list. Every action returns "true" or "false" as its navigation outcome and
 * reports problems through missatgeAvis.
 */
package ad.etaller.managedbean;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Categoria;
import ad.etaller.server.entity.Marca;
import ad.etaller.server.entity.Motor;
import ad.etaller.server.entity.Pais;
import ad.etaller.server.entity.Vehicle;
import ad.etaller.server.interfaces.CategoriaService;
import ad.etaller.server.interfaces.MarcaService;
import ad.etaller.server.interfaces.MotorService;
import ad.etaller.server.interfaces.PaisService;
import ad.etaller.server.interfaces.VehicleService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.ejb.EJBTransactionRolledbackException;
import javax.faces.model.SelectItem;

/**
 * {@link ManagedBean} para el acceso vía JSF a los datos de los vehiculos
 * 
 * 
 */
public class VehicleManagedBean implements Serializable {

	/**
	 * Id necessari para la serialització de la classe
	 */
	private static final long serialVersionUID = 5221837251385661809L;

	/**
	 * Interfície {@link EJB} per implementar el servei en
	 * la classe {@link Marca}
	 */
	private MarcaService marcaService = null;
	
	/**
	 * Interfície {@link EJB} per implementar el servei en
	 * la classe {@link Categoria}
	 */
	private CategoriaService categoriaService = null;
	
	/**
	 * Interfície {@link EJB} per implementar el servei en
	 * la classe {@link Motor}
	 */
	private MotorService motorService = null;
	
	/**
	 * Interfície {@link EJB} per implementar el servei en
	 * la classe {@link Vehicle}
	 */
	private VehicleService vehicleService = null;
	
	/**
	 * Interfície {@link EJB} per implementar el servei en
	 * la classe {@link Pais}
	 */
	private PaisService paisService = null;
	
	/**
	 * Referencia de vehicle
	 */
	private Vehicle vehicle;
	
	/**
	 * Llistat de vehicles
	 */
	private List<Vehicle> vehicleList;

	/**
	 * Each array holds one entry per record from its service: the value is the record id as text
	 * and the label is the trimmed name. An array stays null until its loader succeeds.
	 */
	private SelectItem[] marcaItemList;
	private SelectItem[] categoriaItemList;
	private SelectItem[] motorItemList;
	private SelectItem[] paisItemList;
	
	/**
	 * Indica la modalitat d'operació de la pantalla. Alta, actualització, baixa
	 * 
	 */
	private String modalitatOperacio = "";
	
	/**
	 * Indicador d'alta
	 */
	private boolean modC = false;

	/**
	 * Indicador de modificació (update)
	 */
	private boolean modU = false;

	/**
	 * Indicador de baixa
	 */
	private boolean modD = false;

	/**
	 * Filter text for loadVehicleList. When it is null or blank, the list is requested with an
	 * empty string instead.
	 */
	private String matriculaRecerca = "";
	
	/**
	 * Stays false unless all five service lookups succeed. Every loader checks it first, so no
	 * service method runs while the bean is uninitialised.
	 */
	private boolean init = false;

	/**
	 * Missatges que es mostraran al client
	 */
	private String missatgeAvis = "";

	/**
	 * 
	 * Constructor per defecte
	 * 
	 */
	public VehicleManagedBean() {
		
		// The JNDI preparation runs before any of the lookups below, all of which go through
		// ControlManagedBean.
		ControlManagedBean.preparaJndi();
		
		// A failure in any single lookup jumps to the catch block. Services obtained before the
		// failure stay assigned, but nothing loads because init stays false.
		try {
			marcaService = ControlManagedBean
					.getMarcaServiceEJB();

			categoriaService = ControlManagedBean
					.getCategoriaServiceEJB();

			motorService = ControlManagedBean
					.getMotorServiceEJB();
			
			paisService = ControlManagedBean
					.getPaisServiceEJB();

			vehicleService = ControlManagedBean
					.getVehicleServiceEJB();
		} catch (Exception e) {
			// The connection error is the only message shown. The lists stay null, since the
			// return skips every loader.
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorConnexio");
			init = false;
			return;
		}
		
		init = true;

		// Each loader catches its own exceptions, so one failing list does not stop the others. A
		// failure only overwrites missatgeAvis.
		loadVehicleList();
		loadMarcaItemList();
		loadCategoriaItemList();
		loadMotorItemList();
		loadPaisItemList();
	}

	/**
	 *  Getters/Setters pel bean
	 */

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	public List<Vehicle> getVehicleList() {
		return vehicleList;
	}

	public void setVehicleList(List<Vehicle> vehicleList) {
		this.vehicleList = vehicleList;
	}
	
	/* Indicadors */
	public boolean isModC() {
		return modC;
	}

	public boolean isModD() {
		return modD;
	}

	public boolean isModU() {
		return modU;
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

	public SelectItem[] getMarcaItemList() {
		return marcaItemList;
	}
	
	private void loadMarcaItemList() {
		
		if (!init)
			return;
		
		List<Marca> marcaList = null;
		try {
			marcaList = marcaService.llistaPerNomMarca();

			// The array is sized to the list, so an empty result gives a zero-length drop-down.
			// Any exception, including a null list, ends in the ErrorCarregaLlista message.
			marcaItemList = new SelectItem[marcaList.size()];

			for (int i = 0; i < marcaList.size(); i++) {
				marcaItemList[i] = new SelectItem();
				// The id is stored as a String, so the value the form submits is the id's text
				// form. For example, id 7 becomes "7".
				marcaItemList[i].setValue(marcaList.get(i).getIdMarca()
						.toString());
				marcaItemList[i].setLabel(marcaList.get(i).getNomMarca().trim());
			}
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
		}
	}

	private void loadCategoriaItemList() {
		
		if (!init)
			return;
		
		List<Categoria> categoriaList = null;
		try {
			categoriaList = categoriaService.llistaPerDescripcio();

			// Same pattern as the brand list, ordered by the service's description listing.
			categoriaItemList = new SelectItem[categoriaList.size()];

			for (int i = 0; i < categoriaList.size(); i++) {
				categoriaItemList[i] = new SelectItem();
				categoriaItemList[i].setValue(categoriaList.get(i)
						.getIdCategoria().toString());
				categoriaItemList[i].setLabel(categoriaList.get(i)
						.getDescripcio().trim());
			}
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
		}
	}
	
	private void loadMotorItemList() {
		
		if (!init)
			return;
		
		List<Motor> motorList = null;
		try {
			motorList = motorService.llistaPerDescripcio();

			// Motor entries use getIdTipusMotor as the value and the trimmed description as the
			// label.
			motorItemList = new SelectItem[motorList.size()];

			for (int i = 0; i < motorList.size(); i++) {
				motorItemList[i] = new SelectItem();
				motorItemList[i].setValue(motorList.get(i)
						.getIdTipusMotor().toString());
				motorItemList[i].setLabel(motorList.get(i)
						.getDescripcio().trim());
			}
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
		}
	}
	
	private void loadPaisItemList() {
		
		if (!init)
			return;
		
		List<Pais> paisList = null;
		try {
			paisList = paisService.llistaPerNomPais();

			// Country entries use the country id and the trimmed country name.
			paisItemList = new SelectItem[paisList.size()];

			for (int i = 0; i < paisList.size(); i++) {
				paisItemList[i] = new SelectItem();
				paisItemList[i].setValue(paisList.get(i)
						.getIdPais().toString());
				paisItemList[i].setLabel(paisList.get(i)
						.getNomPais().trim());
			}
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
		}
	}
	
	/**
	 * Funcions que es criden en l'acció de clickar el Botó associat de les
	 * planes xhtml
	 * 
	 * @return l'string "true" o "false" depenent de l'èxit de l'operació
	 *         (navigation-rule al faces-config.xml)
	 */

	public String botoCancel() {
		// Clears the message and returns the "false" outcome. The vehicle and the mode flags are
		// left as they were.
		missatgeAvis = "";
		return "false";
	}

	public String preparaVehicle() {

		// Flags are cleared first, so at most one of modC, modU and modD is true after this call.
		inicialitzaIndicadors();

		missatgeAvis = "";

		modalitatOperacio = ControlManagedBean.llegirParametre("modalitatOperacio");

		// Mode "C" (any letter case) starts a new, empty Vehicle without touching the service.
		// Every other mode loads an existing vehicle by id.
		if (modalitatOperacio.equalsIgnoreCase("C")) {
			modC = true;
			vehicle = new Vehicle();
			
		} else {

			try {
				String iden = ControlManagedBean.llegirParametre("iden");

				// The iden parameter is parsed as an int. For example, "42" calls
				// recercaPerId(42), while a non-numeric value throws and is caught below as
				// VehicleDadesErrorRead. A mode other than U or D still loads the vehicle but
				// leaves all three flags false.
				vehicle = vehicleService.recercaPerId(Integer
						.parseInt(iden));
				
				if (modalitatOperacio.equalsIgnoreCase("U"))
					modU = true;
				else if (modalitatOperacio.equalsIgnoreCase("D"))
					modD = true;

			} catch (Exception ex) {
				missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorRead");
				return "false";
			}
		}

		return "true";
	}

	public String modificacioVehicle() {
		missatgeAvis = "";

		// The checks run in order: a null vehicle, then a blank matricula, then a blank model.
		// Only the first failing check sets its message. For example, a matricula of "  " trims to
		// "" and gives VehicleDadesErrorUpdate3.
		if (this.vehicle == null) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesError");
			return "false";
		}

		if (this.vehicle.getMatricula().trim().compareTo("") == 0) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorUpdate3");
			return "false";
		}
		
		if (this.vehicle.getModel().trim().compareTo("") == 0) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorUpdate4");
			return "false";
		}
		
		try {
			this.vehicleService.actualitzar(this.vehicle);
		} catch (EJBTransactionRolledbackException er) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorUpdate1");
			return "false";
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorUpdate2");
			return "false";
		}
		// On success the flags are reset and the list is reloaded so it shows the change. The
		// message is then cleared again, so a list-load error set during the reload is not shown.
		inicialitzaIndicadors();
		loadVehicleList();
		missatgeAvis = "";
		return "true";
	}

	public String altaVehicle() {
		missatgeAvis = "";
		
		if (vehicle == null) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesError");
			return "false";
		}

		// The same blank checks as for updates, but they report the Alta-specific message keys.
		if (vehicle.getMatricula().trim().compareTo("") == 0) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorAlta3");
			return "false";
		}

		if (vehicle.getModel().trim().compareTo("") == 0) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorAlta4");
			return "false";
		}

		try {
			// The creation date is stamped on the shared vehicle before saving, so it stays set
			// even if desar fails. An EtallerException from the save gives Alta1; anything else
			// gives Alta2.
			vehicle.setDataAlta(new Date());
			vehicleService.desar(vehicle);
		} catch (EtallerException cve) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorAlta1");
			return "false";
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorAlta2");
			return "false";
		}
		inicialitzaIndicadors();
		loadVehicleList();
		missatgeAvis = "";
		return "true";
	}

	/**
	 * Dona de baixa el vehicle marcant-ne la data de baixa
	 */
	public String baixaVehicle() {
		// Retiring deletes nothing: it sets dataBaixa and saves through actualitzar, the same call
		// used for edits. Only a null vehicle is rejected; matricula and model are not checked.
		missatgeAvis = "";

		if (vehicle == null) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesError");
			return "false";
		}

		try {
			vehicle.setDataBaixa(new Date());
			vehicleService.actualitzar(vehicle);
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "VehicleDadesErrorDelete1");
			return "false";
		}
		inicialitzaIndicadors();
		loadVehicleList();
		missatgeAvis = "";
		return "true";
	}

	public SelectItem[] getCategoriaItemList() {
		return categoriaItemList;
	}

	public void setCategoriaItemList(SelectItem[] categoriaItemList) {
		this.categoriaItemList = categoriaItemList;
	}

	public SelectItem[] getMotorItemList() {
		return motorItemList;
	}

	public void setMotorItemList(SelectItem[] motorItemList) {
		this.motorItemList = motorItemList;
	}

	/**
	 * Reinicia els indicadors de modalitat
	 */
	private void inicialitzaIndicadors() {
		// Clears all three mode flags. The actions call this after a successful save, and
		// loadVehicleList calls it too.
		modC = false;
		modU = false;
		modD = false;
	}

	public SelectItem[] getPaisItemList() {
		return paisItemList;
	}

	public void setPaisItemList(SelectItem[] paisItemList) {
		this.paisItemList = paisItemList;
	}

	public String getMatriculaRecerca() {
		return matriculaRecerca;
	}

	public void setMatriculaRecerca(String matriculaRecerca) {
		this.matriculaRecerca = matriculaRecerca;
	}

	public String loadVehicleList() {
		
		// Returns "true" without querying while uninitialised, so navigation goes ahead with
		// whatever list is held, which may be null.
		if (!init)
			return "true";
		
		inicialitzaIndicadors();

		try {
			// A non-blank filter is passed untrimmed, so "  AB " reaches the service with its
			// spaces. A null or blank filter calls the same method with "".
			if (matriculaRecerca != null && matriculaRecerca.trim().compareTo("") != 0)
				vehicleList = vehicleService
					.llistaPerMatricula(matriculaRecerca);
			else
				vehicleList = vehicleService.llistaPerMatricula("");
			return "true";
		} catch (Exception ex) {
			missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");
			return "false";
		}
	}
}
