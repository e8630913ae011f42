/*
 * Maps a country in the "paisos" table, with a name, a registration date and a nullable end date.
 * It exposes two inverse collections, the clients and the vehicles whose pais field points to it.
 * Both are eagerly loaded and cascade every operation, so one country load also loads all its
 * clients and vehicles, and deleting it deletes them.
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

@Entity
@Table(name = "paisos")
public class Pais implements Serializable {

	private static final long serialVersionUID = -7958192952574866585L;
	/**
	 * Database-generated identity, null until the country is inserted.
	 */
	private Integer idPais;
	private String nomPais;
	private Date dataAlta;
	private Date dataBaixa;
	/**
	 * Both collections start empty, and the three-argument constructor keeps these defaults rather
	 * than setting them.
	 */
	private Set<Client> clients = new HashSet<Client>(0);
	private Set<Vehicle> vehicles = new HashSet<Vehicle>(0);

	public Pais() {
	}

	public Pais(Integer idPais, String nomPais, Date dataAlta) {
		this.idPais = idPais;
		this.nomPais = nomPais;
		this.dataAlta = dataAlta;
	}

	/**
	 * Stores the given sets as they are, so null arguments leave the collections null.
	 */
	public Pais(Integer idPais, String nomPais, Date dataAlta, Date dataBaixa,
			Set<Client> clients, Set<Vehicle> vehicles) {
		this.idPais = idPais;
		this.nomPais = nomPais;
		this.dataAlta = dataAlta;
		this.dataBaixa = dataBaixa;
		this.clients = clients;
		this.vehicles = vehicles;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idPais", unique = true, nullable = false)
	public Integer getIdPais() {
		return this.idPais;
	}

	public void setIdPais(Integer idPais) {
		this.idPais = idPais;
	}

	@Column(name = "nomPais", nullable = false, length = 128)
	public String getNomPais() {
		return this.nomPais;
	}

	public void setNomPais(String nomPais) {
		this.nomPais = nomPais;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "dataAlta", nullable = false, length = 10)
	public Date getDataAlta() {
		return this.dataAlta;
	}

	public void setDataAlta(Date dataAlta) {
		this.dataAlta = dataAlta;
	}

	/**
	 * Optional column, so a country with no end date stores null here.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "dataBaixa", length = 10)
	public Date getDataBaixa() {
		return this.dataBaixa;
	}

	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	/**
	 * Inverse of Client.pais, so setting that field on the client is what stores the link. Because
	 * of CascadeType.ALL, a removed country takes its clients with it.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "pais")
	public Set<Client> getClients() {
		return this.clients;
	}

	public void setClients(Set<Client> clients) {
		this.clients = clients;
	}

	/**
	 * Mapped by Vehicle.pais in the same way. Both collections use the same mappedBy name, so each
	 * target entity needs its own pais field.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "pais")
	public Set<Vehicle> getVehicles() {
		return this.vehicles;
	}

	public void setVehicles(Set<Vehicle> vehicles) {
		this.vehicles = vehicles;
	}

	@Override
	@Transient
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Renders the clients and the vehicles in full, so the output grows with the number of
		// linked rows.
		sb.append("Pais [clients=").append(this.clients).append(", dataAlta=")
				.append(this.dataAlta).append(", dataBaixa=")
				.append(this.dataBaixa).append(", idPais=").append(this.idPais)
				.append(", nomPais=").append(this.nomPais)
				.append(", vehicles=").append(this.vehicles).append("]");
		return sb.toString();
	}
}
