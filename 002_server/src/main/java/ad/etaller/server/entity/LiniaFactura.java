/*
 * Maps one invoice line of the "liniesfactures" table, which ties a Factura to a Concepte with a
 * description, quantity, unit price and line amount. Factura sums the stored importLinia of its
 * lines to get its base. The "2d" getters render the numeric fields with two decimals and fall
 * back to "0.00" when a value is missing.
 */
package ad.etaller.server.entity;

import ad.etaller.server.classes.EtallerException;

import java.io.Serializable;
import java.text.DecimalFormat;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "liniesfactures")
public class LiniaFactura implements Serializable {

	private static final long serialVersionUID = 7788865571662005189L;
	private Integer idLiniaFactura;
	private Factura factura;
	private Concepte concepte;
	private String descripcio;
	private Float quantitat;
	private Float preu;
	private Float importLinia;

	/**
	 * Creating a new Factura here also creates an empty Vehicle and Client through Factura's
	 * default constructor, so one bare line builds that whole object chain.
	 */
	public LiniaFactura() {
		this.factura = new Factura();
		this.concepte = new Concepte();
	}

	public LiniaFactura(Integer idLiniaFactura, Factura factura,
			Concepte concepte, String descripcio, Float quantitat, Float preu,
			Float importLinia) {
		this.idLiniaFactura = idLiniaFactura;
		this.factura = factura;
		this.concepte = concepte;
		this.descripcio = descripcio;
		this.quantitat = quantitat;
		this.preu = preu;
		this.importLinia = importLinia;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idLiniaFactura", unique = true, nullable = false)
	public Integer getIdLiniaFactura() {
		return this.idLiniaFactura;
	}

	public void setIdLiniaFactura(Integer idLiniaFactura) {
		this.idLiniaFactura = idLiniaFactura;
	}

	/**
	 * Owning side of Factura's line set, so this reference decides which invoice the row is stored
	 * under. The column is non-null, so it must be set before the line is saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idFactura", nullable = false)
	public Factura getFactura() {
		return this.factura;
	}

	public void setFactura(Factura factura) {
		this.factura = factura;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idConcepte", nullable = false)
	public Concepte getConcepte() {
		return this.concepte;
	}

	public void setConcepte(Concepte concepte) {
		this.concepte = concepte;
	}

	@Column(name = "descripcio", nullable = false, length = 1024)
	public String getDescripcio() {
		return this.descripcio;
	}

	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;
	}

	@Column(name = "quantitat", nullable = false, precision = 12, scale = 0)
	public Float getQuantitat() {
		return this.quantitat;
	}

	public void setQuantitat(Float quantitat) {
		this.quantitat = quantitat;
	}

	@Column(name = "preu", nullable = false, precision = 12, scale = 0)
	public Float getPreu() {
		return this.preu;
	}

	public void setPreu(Float preu) {
		this.preu = preu;
	}

	/**
	 * Stored exactly as set. Nothing in these classes derives it from quantitat and preu, so
	 * whoever fills the line must keep it consistent with them.
	 */
	@Column(name = "importLinia", nullable = false, precision = 12, scale = 0)
	public Float getImportLinia() {
		return this.importLinia;
	}

	public void setImportLinia(Float importLinia) {
		this.importLinia = importLinia;
	}

	@Override
	@Transient
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Only the invoice id: the invoice prints its lines, so printing it whole would recurse
		sb.append("LiniaFactura [concepte=").append(this.concepte)
				.append(", descripcio=").append(this.descripcio)
				.append(", factura=").append(this.factura == null ? null : this.factura.getIdFactura())
				.append(", idLiniaFactura=").append(this.idLiniaFactura)
				.append(", importLinia=").append(this.importLinia)
				.append(", preu=").append(this.preu).append(", quantitat=")
				.append(this.quantitat).append("]");
		return sb.toString();
	}

	/**
	 * Returns the line amount as two-decimal text in the default locale, e.g. 12.5 becomes
	 * "12.50".
	 */
	@Transient
	public String getImportLinia2d() throws EtallerException{
        try {
			DecimalFormat df = new DecimalFormat("0.00");
			// Formatting a null amount throws IllegalArgumentException, which is caught and turned
			// into "0.00".
			return df.format(this.getImportLinia());
		} catch (RuntimeException rex) {
			return "0.00";
		}
	} 

	@Transient
	public String getPreu2d() throws EtallerException {
		try {
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(this.getPreu());
		} catch (RuntimeException rex) {
			return "0.00";
		}
	}

	/**
	 * Quantities are also forced to two decimals, so a count of 3 prints as "3.00".
	 */
	@Transient
	public String getQuantitat2d() throws EtallerException {
		try {
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(this.getQuantitat());
		} catch (RuntimeException rex) {
			return "0.00";
		}
	}
}
