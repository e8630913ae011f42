/*
 * Maps rows of the tipusdocuments table to a JPA entity with a database-generated key, a required
 * description and entry date, an optional end date, and the set of Client entities that reference
 * it. Client owns the link through its idTipusDocument join column, so this set is the inverse
 * side and is filled by the provider from that column. The set is loaded with the document, and
 * persist, merge and remove cascade to the clients in it.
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
 * Document. Objecte de transferència de dades: dades que seran enviades de/cap el 
 * client així com mètodes bàsics per accedir-hi i modificar-los. 
 * Aquestes dades seran retornades des del client (desab o actua).
 * 
 */
@Entity
@Table(name = "tipusdocuments")
public class Document implements Serializable {
	private static final long serialVersionUID = 8501187696864184377L;
	private Integer idTipusDocument;
	private String descripcio;
	private Date dataAlta;
	private Date dataBaixa;
	/**
	 * Empty by default so getClients returns a usable set for a new document until a constructor
	 * or setClients supplies another one, which is kept by reference.
	 */
	private Set<Client> clients = new HashSet<Client>(0);
	public Document() {
	}
	public Document(Integer idTipusDocument, String descripcio, Date dataAlta) {
		this.idTipusDocument = idTipusDocument;
		this.descripcio = descripcio;
		this.dataAlta = dataAlta;
	}
	public Document(Integer idTipusDocument, String descripcio, Date dataAlta,
			Date dataBaixa, Set<Client> clients) {
		this.idTipusDocument = idTipusDocument;
		this.descripcio = descripcio;
		this.dataAlta = dataAlta;
		this.dataBaixa = dataBaixa;
		this.clients = clients;
	}
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idTipusDocument", unique = true, nullable = false)
	public Integer getIdTipusDocument() {
		return this.idTipusDocument;
	}
	public void setIdTipusDocument(Integer idTipusDocument) {
		this.idTipusDocument = idTipusDocument;
	}
	@Column(name = "descripcio", nullable = false, length = 60)
	public String getDescripcio() {
		return this.descripcio;
	}
	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;
	}
	/**
	 * Only the date part is stored; the time of day on the Date is lost on save.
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
	 * With CascadeType.ALL, removing a document also removes every Client in this set, while
	 * adding a client here alone does not set its idTipusDocument; Client.setDocument does that.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "document")
	public Set<Client> getClients() {
		return this.clients;
	}
	public void setClients(Set<Client> clients) {
		this.clients = clients;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Transient	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Document [clients=").append(clients).append(", dataAlta=").append(dataAlta)
				.append(", dataBaixa=").append(dataBaixa).append(", descripcio=").append(descripcio)
				.append(", idTipusDocument=").append(idTipusDocument).append("]");
		return builder.toString();
	}

}
