/*
 * Maps an engine type in the "tipusmotors" table, with a description, a registration date and a
 * nullable end date. It holds, as the inverse side, the vehicles whose motor field points to it.
 * Like the other catalogue entities here, it loads its vehicles eagerly and cascades every
 * operation to them.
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
@Table(name = "tipusmotors")
public class Motor implements Serializable {

	private static final long serialVersionUID = -6475117503474838217L;
	/**
	 * Identity key from the database and null before the first save. It is named idTipusMotor, not
	 * idMotor, to match the column.
	 */
	private Integer idTipusMotor;
	private String descripcio;
	private Date dataAlta;
	private Date dataBaixa;
	/**
	 * Initialised empty so a new engine type has no vehicles instead of a null set. Passing null
	 * to the full constructor replaces this default.
	 */
	private Set<Vehicle> vehicles = new HashSet<Vehicle>(0);

	public Motor() {
	}

	public Motor(Integer idTipusMotor, String descripcio, Date dataAlta) {
		this.idTipusMotor = idTipusMotor;
		this.descripcio = descripcio;
		this.dataAlta = dataAlta;
	}

	public Motor(Integer idTipusMotor, String descripcio, Date dataAlta,
			Date dataBaixa, Set<Vehicle> vehicles) {
		this.idTipusMotor = idTipusMotor;
		this.descripcio = descripcio;
		this.dataAlta = dataAlta;
		this.dataBaixa = dataBaixa;
		this.vehicles = vehicles;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idTipusMotor", unique = true, nullable = false)
	public Integer getIdTipusMotor() {
		return this.idTipusMotor;
	}

	public void setIdTipusMotor(Integer idTipusMotor) {
		this.idTipusMotor = idTipusMotor;
	}

	@Column(name = "descripcio", nullable = false, length = 60)
	public String getDescripcio() {
		return this.descripcio;
	}

	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;
	}

	/**
	 * Both dates are mapped as DATE, so any time of day on the Date value is not kept.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "dataAlta", nullable = false, length = 10)
	public Date getDataAlta() {
		return this.dataAlta;
	}

	public void setDataAlta(Date dataAlta) {
		this.dataAlta = dataAlta;
	}

	/**
	 * Nullable, so an engine type with no end date is stored with a null dataBaixa.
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
	 * Vehicle's motor field owns the link, so adding a vehicle here only links it if that field is
	 * set on the vehicle. Deleting an engine type cascades the deletion to its vehicles.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "motor")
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
		// Includes each linked vehicle's own toString output, which the eager fetch has already
		// loaded.
		sb.append("Motor [dataAlta=").append(this.dataAlta)
				.append(", dataBaixa=").append(this.dataBaixa)
				.append(", descripcio=").append(this.descripcio)
				.append(", idTipusMotor=").append(this.idTipusMotor)
				.append(", vehicles=").append(this.vehicles).append("]");
		return sb.toString();
	}
}
