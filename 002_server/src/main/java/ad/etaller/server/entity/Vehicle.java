package ad.etaller.server.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Classe Vehicle
 */
@Entity
@Table(name = "vehicles")
public class Vehicle implements Serializable {

	/**
	 * Serial - Versió UID
	 */
	private static final long serialVersionUID = -714222014763509921L;

	/**
	 * ID del vehicle
	 */
	private Integer idVehicle;
	/**
	 * País del vehicle
	 */
	private Pais pais;
	/**
	 * Categoria del vehicle
	 */
	private Categoria categoria;
	/**
	 * Motor del vehicle
	 */
	private Motor motor;
	/**
	 * Marca del vehicle
	 */
	private Marca marca;
	/**
	 * Matrícula del vehicle
	 */
	private String matricula;
	/**
	 * Model del vehicle
	 */
	private String model;
	/**
	 * Km. Alta
	 */
	private Integer kmAlta;
	/**
	 * Data d'alta
	 */
	private Date dataAlta;
	/**
	 * Data de baixa
	 */
	private Date dataBaixa;
	/**
	 * Llista de factures
	 */
	private Set<Factura> factures = new HashSet<>(0);

	/**
	 * Constructor
	 */
	public Vehicle() {
		// The associations start as empty instances rather than null so nested fields can be set
		// directly. Their join columns are not nullable, so each must refer to an existing row
		// before the vehicle is saved.
		this.pais = new Pais();
		this.categoria = new Categoria();
		this.motor = new Motor();
		this.marca = new Marca();
	}

	/**
	 * Constructor.
	 */
	public Vehicle(Integer idVehicle, Pais pais, Categoria categoria,
			Motor motor, Marca marca, String matricula, String model,
			Integer kmAlta, Date dataAlta) {
		// dataBaixa stays null and factures keeps the empty set from its initializer; the
		// references are taken as given, with none of the empty defaults the no-argument
		// constructor creates.
		this.idVehicle = idVehicle;
		this.pais = pais;
		this.categoria = categoria;
		this.motor = motor;
		this.marca = marca;
		this.matricula = matricula;
		this.model = model;
		this.kmAlta = kmAlta;
		this.dataAlta = dataAlta;
	}

	/**
	 * Constructor.
	 */
	public Vehicle(Integer idVehicle, Pais pais, Categoria categoria,
			Motor motor, Marca marca, String matricula, String model,
			Integer kmAlta, Date dataAlta, Date dataBaixa, Set<Factura> factures) {
		this.idVehicle = idVehicle;
		this.pais = pais;
		this.categoria = categoria;
		this.motor = motor;
		this.marca = marca;
		this.matricula = matricula;
		this.model = model;
		this.kmAlta = kmAlta;
		this.dataAlta = dataAlta;
		this.dataBaixa = dataBaixa;
		// The set is stored as passed; a null here replaces the empty default.
		this.factures = factures;
	}

	/**
	 * Getter de l'id del vehicle.
	 * 
	 * @return the idVehicle
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idVehicle", unique = true, nullable = false)
	public Integer getIdVehicle() {
		// Null until inserted; the database assigns it under IDENTITY.
		return this.idVehicle;
	}

	/**
	 * Setter de l'id del vehicle.
	 * 
	 * @param idVehicle
	 *            the idVehicle to set
	 */
	public void setIdVehicle(Integer idVehicle) {
		this.idVehicle = idVehicle;
	}

	/**
	 * Getter del país del vehicle.
	 * 
	 * @return the pais
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idPais", nullable = false)
	public Pais getPais() {
		// Eager fetch loads the country together with the vehicle, so it is available once the
		// entity is detached; the same holds for the other associations.
		return this.pais;
	}

	/**
	 * Setter del país.
	 * 
	 * @param pais
	 *            the pais to set
	 */
	public void setPais(Pais pais) {
		this.pais = pais;
	}

	/**
	 * Getter de la categoria del vehicle.
	 * 
	 * @return the categoria
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idTipusVehicle", nullable = false)
	public Categoria getCategoria() {
		return this.categoria;
	}

	/**
	 * Setter de la categoria del vehicle.
	 * 
	 * @param categoria
	 *            the categoria to set
	 */
	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	/**
	 * Getter del motor del vehicle.
	 * 
	 * @return the motor
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idTipusMotor", nullable = false)
	public Motor getMotor() {
		return this.motor;
	}

	/**
	 * Setter del motor del vehicle.
	 * 
	 * @param motor
	 *            the motor to set
	 */
	public void setMotor(Motor motor) {
		this.motor = motor;
	}

	/**
	 * Getter de la marca del vehicle.
	 * 
	 * @return the marca
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idMarca", nullable = false)
	public Marca getMarca() {
		return this.marca;
	}

	/**
	 * Setter de la marca del vehicle.
	 * 
	 * @param marca
	 *            the marca to set
	 */
	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	/**
	 * Getter de la matrícula del vehicle.
	 * 
	 * @return the matricula
	 */
	@Column(name = "matricula", nullable = false, length = 15)
	public String getMatricula() {
		return this.matricula;
	}

	/**
	 * Setter de la matrícula del vehicle.
	 * 
	 * @param matricula
	 *            the matricula to set
	 */
	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	/**
	 * Getter del model del vehicle.
	 * 
	 * @return the model
	 */
	@Column(name = "model", nullable = false, length = 60)
	public String getModel() {
		return this.model;
	}

	/**
	 * Setter del model del vehicle.
	 * 
	 * @param model
	 *            the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Getter del kmAlta.
	 * 
	 * @return the kmAlta
	 */
	@Column(name = "kmAlta", nullable = false)
	public Integer getKmAlta() {
		return this.kmAlta;
	}

	/**
	 * Setter del kmAlta.
	 * 
	 * @param kmAlta
	 *            the kmAlta to set
	 */
	public void setKmAlta(Integer kmAlta) {
		this.kmAlta = kmAlta;
	}

	/**
	 * Getter de la data d'alta del vehicle.
	 * 
	 * @return the dataAlta
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "dataAlta", nullable = false, length = 10)
	public Date getDataAlta() {
		// Only the day is stored; the time part is dropped.
		return this.dataAlta;
	}

	/**
	 * Setter de la data d'alta del vehicle.
	 * 
	 * @param dataAlta
	 *            the dataAlta to set
	 */
	public void setDataAlta(Date dataAlta) {
		this.dataAlta = dataAlta;
	}

	/**
	 * Getter de la data de baixa.
	 * 
	 * @return the dataBaixa
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "dataBaixa", length = 10)
	public Date getDataBaixa() {
		return this.dataBaixa;
	}

	/**
	 * Setter de la data de baixa.
	 * 
	 * @param dataBaixa
	 *            the dataBaixa to set
	 */
	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	/**
	 * Getter del Set de factures.
	 * 
	 * @return the factures
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "vehicle")
	public Set<Factura> getFactures() {
		// The Factura side owns the link through its vehicle property, so adding to this set alone
		// stores no relation; each invoice's vehicle must be set too. Cascade ALL means saving,
		// merging or removing a vehicle does the same to its invoices, and all of them load
		// eagerly with it.
		return this.factures;
	}

	/**
	 * Setter del Set de factures.
	 * 
	 * @param factures
	 *            the factures to set
	 */
	public void setFactures(Set<Factura> factures) {
		this.factures = factures;
	}

	/**
	 * Descripció del vehicle.
	 */
	@Transient
	@Override
	public String toString() {
		// Prints the whole invoice set and calls toString on each associated object, so the text
		// grows with the number of invoices.
		return new StringBuilder("Vehicle [").append("categoria=")
				.append(this.categoria).append(", ").append("dataAlta=")
				.append(this.dataAlta).append(", ").append("dataBaixa=")
				.append(this.dataBaixa).append(", ").append("factures=")
				.append(this.factures).append(", ").append("idVehicle=")
				.append(this.idVehicle).append(", ").append("kmAlta=")
				.append(this.kmAlta).append(", ").append("marca=")
				.append(this.marca).append(", ").append("matricula=")
				.append(this.matricula).append(", ").append("model=")
				.append(this.model).append(", ").append("motor=")
				.append(this.motor).append(", ").append("pais=")
				.append(this.pais).append("]").toString();
	}
}
