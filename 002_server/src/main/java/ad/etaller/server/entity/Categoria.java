/*
 * Maps rows of the tipusvehicles table to a JPA entity with a database-generated key, a required
 * description and entry date, an optional end date, and the set of Vehicle entities that point
 * back to it through their categoria property. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through the getter and setter pairs rather than the
 * fields. The vehicles are loaded together with the category, and persist, merge and remove on a
 * category cascade to them.
 */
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * CATEGORIA. Objecte de transferència de dades: dades que seran enviades de/cap el 
 * client així com mètodes bàsics per accedir-hi i modificar-los. 
 * Aquestes dades seran retornades des del client (desab o actua).
 * 
 */
@Entity
@Table(name = "tipusvehicles")
public class Categoria implements Serializable {
	private static final long serialVersionUID = -1411610922243710508L;
	private Integer idCategoria;
	private String descripcio;
	private Date dataAlta;
	private Date dataBaixa;
	/**
	 * Starts empty so getVehicles returns a usable set for a new category; the five-argument
	 * constructor and setVehicles replace it with the caller's set, kept by reference.
	 */
	private Set<Vehicle> vehicles = new HashSet<Vehicle>(0);
	public Categoria() {
	}
	public Categoria(Integer idCategoria, String descripcio, Date dataAlta) {
		this.idCategoria = idCategoria;
		this.descripcio = descripcio;
		this.dataAlta = dataAlta;
	}
	public Categoria(Integer idCategoria, String descripcio, Date dataAlta,
			Date dataBaixa, Set<Vehicle> vehicles) {
		this.idCategoria = idCategoria;
		this.descripcio = descripcio;
		this.dataAlta = dataAlta;
		this.dataBaixa = dataBaixa;
		this.vehicles = vehicles;
	}
	/**
	 * With IDENTITY the key stays null on a new instance until the database assigns it during
	 * insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idTipusVehicle", unique = true, nullable = false)
	public Integer getIdCategoria() {
		return this.idCategoria;
	}
	public void setIdCategoria(Integer idCategoria) {
		this.idCategoria = idCategoria;
	}
	@Column(name = "descripcio", nullable = false, length = 60)
	public String getDescripcio() {
		return this.descripcio;
	}
	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;
	}
	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day held in the Date is
	 * dropped on save.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "dataAlta", nullable = false, length = 10)
	public Date getDataAlta() {
		return this.dataAlta;
	}
	public void setDataAlta(Date dataAlta) {
		this.dataAlta = dataAlta;
	}
	@Temporal(TemporalType.DATE)
	@Column(name = "dataBaixa", length = 10)
	public Date getDataBaixa() {
		return this.dataBaixa;
	}
	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}
	/**
	 * Inverse side: Vehicle's categoria property owns the foreign key, so adding a vehicle to this
	 * set without setting its categoria writes no link.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "categoria")
	public Set<Vehicle> getVehicles() {
		return this.vehicles;
	}
	public void setVehicles(Set<Vehicle> vehicles) {
		this.vehicles = vehicles;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Transient
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Categoria [dataAlta=").append(dataAlta).append(", dataBaixa=").append(dataBaixa)
				.append(", descripcio=").append(descripcio).append(", idCategoria=").append(idCategoria)
				.append(", vehicles=").append(vehicles).append("]");
		return builder.toString();
	}
}
