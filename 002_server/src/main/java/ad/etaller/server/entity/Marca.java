/*
 * Maps a vehicle brand in the "marques" table, with a name, a registration date (dataAlta) and a
 * nullable end date (dataBaixa). It exposes, as the inverse side, the vehicles whose marca field
 * points to it. The set is fetched eagerly and all operations cascade to it, so loading, saving or
 * removing a brand also acts on its vehicles.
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
@Table(name = "marques")
public class Marca implements Serializable {

	private static final long serialVersionUID = -5400916827172887864L;
	/**
	 * Generated by the database identity column and null until the brand is persisted.
	 */
	private Integer idMarca;
	private String nomMarca;
	private Date dataAlta;
	private Date dataBaixa;
	/**
	 * Starts empty so a new brand can be iterated without a null check. The three-argument
	 * constructor keeps this default.
	 */
	private Set<Vehicle> vehicles = new HashSet<Vehicle>(0);

	public Marca() {
	}

	public Marca(Integer idMarca, String nomMarca, Date dataAlta) {
		this.idMarca = idMarca;
		this.nomMarca = nomMarca;
		this.dataAlta = dataAlta;
	}

	public Marca(Integer idMarca, String nomMarca, Date dataAlta,
			Date dataBaixa, Set<Vehicle> vehicles) {
		this.idMarca = idMarca;
		this.nomMarca = nomMarca;
		this.dataAlta = dataAlta;
		this.dataBaixa = dataBaixa;
		this.vehicles = vehicles;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idMarca", unique = true, nullable = false)
	public Integer getIdMarca() {
		return this.idMarca;
	}

	public void setIdMarca(Integer idMarca) {
		this.idMarca = idMarca;
	}

	@Column(name = "nomMarca", nullable = false, length = 60)
	public String getNomMarca() {
		return this.nomMarca;
	}

	public void setNomMarca(String nomMarca) {
		this.nomMarca = nomMarca;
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
	 * The only optional column here, so a brand with no end date is stored with a null dataBaixa.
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
	 * The Vehicle side holds the foreign key, so adding a vehicle to this set alone does not link
	 * it unless that vehicle's marca is set too. CascadeType.ALL means removing a brand also
	 * removes its vehicles.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "marca")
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
		// Prints the whole vehicles set, which the eager fetch has already loaded.
		sb.append("Marca [dataAlta=").append(this.dataAlta)
				.append(", dataBaixa=").append(this.dataBaixa)
				.append(", idMarca=").append(this.idMarca)
				.append(", nomMarca=").append(this.nomMarca).append(", vehicles=")
				.append(this.vehicles).append("]");
		return sb.toString();
	}
}
