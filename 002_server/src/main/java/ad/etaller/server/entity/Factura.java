/*
 * Maps one invoice row of the "factures" table through getter-based JPA/Hibernate annotations,
 * links it to a client, an optional vehicle and its invoice lines, and derives the money totals
 * from those lines. The lines feed getBaseImposable, whose result feeds getImportIva, and both
 * feed getTotalFactura. Each step rounds to two decimals, and the "2d" getters format those
 * results as text. Every derived getter is marked @Transient so it stays out of the mapping and is
 * recomputed from the current lines on each call.
 */
package ad.etaller.server.entity;

import ad.etaller.server.classes.EtallerException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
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
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "factures")
public class Factura implements Serializable {

	private static final long serialVersionUID = -3539839095402387588L;
	/**
	 * Filled in by the database identity column, so it stays null until the invoice has been
	 * persisted.
	 */
	private Integer idFactura;
	private Vehicle vehicle;
	private Client client;
	private Integer numFactura;
	private Date dataEmissio;
	private Float iva;
	/**
	 * Starts as an empty set, so a new invoice has a base of 0 rather than failing when it is
	 * iterated.
	 */
	private Set<LiniaFactura> liniesFactures = new HashSet<LiniaFactura>(0);

	/**
	 * Pre-fills an empty Vehicle and Client, so reading nested fields of a fresh invoice never
	 * starts from a null reference.
	 */
	public Factura() {
		this.vehicle = new Vehicle();
		this.client = new Client();
	}

	/**
	 * Leaves vehicle null and keeps the empty default line set.
	 */
	public Factura(Integer idFactura, Client client, Integer numFactura,
			Date dataEmissio, Float iva) {
		this.idFactura = idFactura;
		this.client = client;
		this.numFactura = numFactura;
		this.dataEmissio = dataEmissio;
		this.iva = iva;
	}

	public Factura(Integer idFactura, Vehicle vehicle, Client client,
			Integer numFactura, Date dataEmissio, Float iva,
			Set<LiniaFactura> liniesFactures) {
		this.idFactura = idFactura;
		this.vehicle = vehicle;
		this.client = client;
		this.numFactura = numFactura;
		this.dataEmissio = dataEmissio;
		this.iva = iva;
		this.liniesFactures = liniesFactures;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idFactura", unique = true, nullable = false)
	public Integer getIdFactura() {
		return this.idFactura;
	}

	public void setIdFactura(Integer idFactura) {
		this.idFactura = idFactura;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idVehicle")
	public Vehicle getVehicle() {
		return this.vehicle;
	}

	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idClient", nullable = false)
	public Client getClient() {
		return this.client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	@Column(name = "numFactura", nullable = false)
	public Integer getNumFactura() {
		return this.numFactura;
	}

	public void setNumFactura(Integer numFactura) {
		this.numFactura = numFactura;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "dataEmissio", nullable = false, length = 10)
	public Date getDataEmissio() {
		return this.dataEmissio;
	}

	public void setDataEmissio(Date dataEmissio) {
		this.dataEmissio = dataEmissio;
	}

	@Column(name = "iva", nullable = false, precision = 12, scale = 0)
	public Float getIva() {
		return this.iva;
	}

	public void setIva(Float iva) {
		this.iva = iva;
	}

	/**
	 * The lines are the inverse side: each LiniaFactura's factura field holds the foreign key, so
	 * a line is linked only if it points back to this invoice. DELETE_ORPHAN deletes a line from
	 * the table once it is removed from this set.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "factura")
	@OrderBy("idLiniaFactura")
	@Cascade({ 
		   org.hibernate.annotations.CascadeType.ALL, 
		   org.hibernate.annotations.CascadeType.DELETE_ORPHAN 
		})	
	public Set<LiniaFactura> getLiniesFactures() {
		return this.liniesFactures;
	}

	public void setLiniesFactures(Set<LiniaFactura> liniesFactures) {
		this.liniesFactures = liniesFactures;
	}

	@Override
	@Transient
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Factura [client=").append(this.client)
				.append(", dataEmissio=").append(this.dataEmissio)
				.append(", idFactura=").append(this.idFactura).append(", iva=")
				.append(this.iva).append(", liniesFactures=")
				.append(this.liniesFactures).append(", numFactura=")
				.append(this.numFactura).append(", vehicle=")
				.append(this.vehicle).append("]");
		return sb.toString();
	}

	@Transient
	public Float getBaseImposable() throws EtallerException {
		try {
			Iterator<LiniaFactura> iter;
			LiniaFactura linfac;
			Float baseImposable = new Float(0.0);

			iter = this.getLiniesFactures().iterator();
			while (iter.hasNext()) {
				linfac = iter.next();
				baseImposable += linfac.getImportLinia();

			}
			// Rounds to cents, e.g. lines of 10.25 and 4.5 sum to 14.75, and 1475 / 100.0 gives
			// 14.75.
			return new Float(Math.round(baseImposable.floatValue() * 100.0) / 100.0);
		} catch (RuntimeException rex) {
			return new Float(0.0);
		}

	}
	
	@Transient
	public Float getImportIva() throws EtallerException {
		Float importIva = new Float(0.0);
		try {
			// With base 14.75 and iva 20 this gives 295 / 100 = 2.95, and rounding to cents keeps
			// 2.95. A null iva makes this throw, which yields 0.
			importIva = (this.getBaseImposable() * this.getIva()) / 100;
			return new Float(Math.round(importIva.floatValue() * 100.0) / 100.0);
		} catch (RuntimeException rex) {
			return new Float(0.0);
		}

	}
	
	@Transient
	public Float getTotalFactura() throws EtallerException {
		Float totalFactura = new Float(0.0);
		try {
			// Adds the already rounded parts and rounds again, e.g. 14.75 + 2.95 = 17.7.
			// getBaseImposable runs twice here, once directly and once inside getImportIva.
			totalFactura = this.getBaseImposable() + this.getImportIva();
			return new Float(Math.round(totalFactura.floatValue() * 100.0) / 100.0);
		} catch (RuntimeException rex) {
			return new Float(0.0);
		}

	}

	@Transient
	public String getBaseImposable2d() throws EtallerException{
		try{
			// DecimalFormat uses the default locale, so the decimal separator can be a comma. The
			// pattern always gives two decimals, e.g. 17.7 becomes "17.70".
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(this.getBaseImposable());
		} catch (RuntimeException rex) {
			return "0.00";
		}
	}
	
	@Transient
	public String getImportIva2d() throws EtallerException{
		try{
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(this.getImportIva());
		} catch (RuntimeException rex) {
			return "0.00";
		}
	}

	@Transient
	public String getTotalFactura2d() throws EtallerException{
		try{
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(this.getTotalFactura());
		} catch (RuntimeException rex) {
			return "0.00";
		}
	}
	
	@Transient
	public String getIva2d() throws EtallerException{
		try{
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(this.getIva());
		} catch (RuntimeException rex) {
			return "0.00";
		}
	}
}
