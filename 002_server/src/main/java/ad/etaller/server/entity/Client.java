/*
 * Maps rows of the clients table to a JPA entity that extends Persona: name, surnames and the two
 * dates are held in the superclass and only re-declared here to give them columns, while the
 * address, contact and identification fields live in this class. Each client points to one Pais
 * and one Document through the required join columns idPais and idTipusDocument, and is the
 * inverse side of its set of Factura entities. Annotations are on the getters, so the provider
 * works through the accessors; pais, document and factures are all fetched eagerly with the
 * client.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * CLIENT. Objecte de transferència de dades: dades que seran enviades de/cap el 
 * client així com mètodes bàsics per accedir-hi i modificar-los. 
 * Aquestes dades seran retornades des del client (desab o actua).
 * 
 */
@Entity
@Table(name = "clients")
public class Client extends Persona implements Serializable {

	private static final long serialVersionUID = -823224009529431005L;
	private Integer id;
	private Pais pais;
	private Document document;
	private String domicili;
	private String poblacio;
	private String provincia;
	private String codiPostal;
	private String telefonContacte1;
	private String telefonContacte2;
	private String telefonContacte3;
	private String email;
	private String numDocIdentificacio;
	/**
	 * Empty by default so getFactures returns a usable set for a new client until setFactures
	 * swaps in another one.
	 */
	private Set<Factura> factures = new HashSet<Factura>(0);

	/**
	 * Fills pais and document with new empty instances so code building a client can set their
	 * fields without a null check; both join columns are declared not nullable, so a stored client
	 * always carries a reference in each.
	 */
	public Client() {
		pais = new Pais();
		document = new Document();
	}
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idClient", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Client is the owning side here: the idPais column is written from whatever Pais is set
	 * through setPais.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idPais", nullable = false)
	public Pais getPais() {
		return this.pais;
	}
	public void setPais(Pais pais) {
		this.pais = pais;
	}
	/**
	 * Owning side of the relation that Document maps as clients by the name document; setting it
	 * here is what fills idTipusDocument.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idTipusDocument", nullable = false)
	public Document getDocument() {
		return this.document;
	}
	public void setDocument(Document document) {
		this.document = document;
	}
	/**
	 * Overrides only to attach a column mapping; the value stays in Persona's state and is read
	 * and written through super.
	 */
	@Override
	@Column(name = "nom", nullable = false, length = 60)
	public String getNom() {
		return super.getNom();
	}
	public void setNom(String nom) {
		super.setNom(nom);
	}
	@Override
	@Column(name = "cognoms", nullable = false, length = 60)
	public String getCognoms() {
		return super.getCognoms();
	}
	public void setCognoms(String cognoms) {
		super.setCognoms(cognoms);
	}
	@Column(name = "domicili", nullable = false, length = 128)
	public String getDomicili() {
		return this.domicili;
	}
	public void setDomicili(String domicili) {
		this.domicili = domicili;
	}
	@Column(name = "poblacio", nullable = false, length = 60)
	public String getPoblacio() {
		return this.poblacio;
	}
	public void setPoblacio(String poblacio) {
		this.poblacio = poblacio;
	}
	@Column(name = "provincia", nullable = false, length = 60)
	public String getProvincia() {
		return this.provincia;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	/**
	 * From here through email the columns are optional; the address fields above and
	 * numDocIdentificacio below are required.
	 */
	@Column(name = "codiPostal", length = 10)
	public String getCodiPostal() {
		return this.codiPostal;
	}
	public void setCodiPostal(String codiPostal) {
		this.codiPostal = codiPostal;
	}
	@Column(name = "telefonContacte1", length = 20)
	public String getTelefonContacte1() {
		return this.telefonContacte1;
	}
	public void setTelefonContacte1(String telefonContacte1) {
		this.telefonContacte1 = telefonContacte1;
	}
	@Column(name = "telefonContacte2", length = 20)
	public String getTelefonContacte2() {
		return this.telefonContacte2;
	}
	public void setTelefonContacte2(String telefonContacte2) {
		this.telefonContacte2 = telefonContacte2;
	}
	@Column(name = "telefonContacte3", length = 20)
	public String getTelefonContacte3() {
		return this.telefonContacte3;
	}
	public void setTelefonContacte3(String telefonContacte3) {
		this.telefonContacte3 = telefonContacte3;
	}
	@Column(name = "email", length = 80)
	public String getEmail() {
		return this.email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	@Column(name = "numDocIdentificacio", nullable = false, length = 30)
	public String getNumDocIdentificacio() {
		return this.numDocIdentificacio;
	}
	public void setNumDocIdentificacio(String numDocIdentificacio) {
		this.numDocIdentificacio = numDocIdentificacio;
	}
	/**
	 * Same delegation as nom; only the date part is stored, and dataBaixa below is the one Persona
	 * date allowed to be null.
	 */
	@Override
	@Temporal(TemporalType.DATE)
	@Column(name = "dataAlta", nullable = false, length = 10)
	public Date getDataAlta() {
		return super.getDataAlta();
	}
	public void setDataAlta(Date dataAlta) {
		super.setDataAlta(dataAlta);
	}
	@Override
	@Temporal(TemporalType.DATE)
	@Column(name = "dataBaixa", length = 10)
	public Date getDataBaixa() {
		return super.getDataBaixa();
	}
	public void setDataBaixa(Date dataBaixa) {
		super.setDataBaixa(dataBaixa);
	}
	/**
	 * Inverse side keyed by Factura's client property; with CascadeType.ALL, saving or deleting a
	 * client also saves or deletes the Factura entities in this set.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "client")
	public Set<Factura> getFactures() {
		return this.factures;
	}
	public void setFactures(Set<Factura> factures) {
		this.factures = factures;
	}
	
	/**
	 * Retorna les dades del client. Redefinició del mètode toString.
	 * @return Retorna un String amb les dades del client.
	 */
	@Override
	@Transient
	public String toString() {
		// Includes factures, pais and document through their own toString, so the length of the
		// text grows with the related data.
		StringBuilder builder = new StringBuilder();
		builder.append("Client [codiPostal=").append(codiPostal).append(", cognoms=").append(super.getCognoms())
				.append(", dataAlta=").append(super.getDataAlta()).append(", dataBaixa=").append(super.getDataBaixa())
				.append(", document=").append(document).append(", domicili=").append(domicili).append(", email=")
				.append(email).append(", factures=").append(factures).append(", idClient=").append(id)
				.append(", nom=").append(super.getNom()).append(", numDocIdentificacio=").append(numDocIdentificacio)
				.append(", pais=").append(pais).append(", poblacio=").append(poblacio).append(", provincia=")
				.append(provincia).append(", telefonContacte1=").append(telefonContacte1)
				.append(", telefonContacte2=").append(telefonContacte2).append(", telefonContacte3=")
				.append(telefonContacte3).append("]");
		return builder.toString();
	}
}
