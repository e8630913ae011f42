/*
 * Maps rows of the config table to a JPA entity with no relations: a database-generated key, one
 * required integer, one optional float and ten optional strings with length limits. The provider
 * accesses state through the annotated getters and their matching setters, and the constructors
 * only differ in how many columns they fill up front.
 */
package ad.etaller.server.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * CONFIG. Objecte de transferència de dades: dades que seran enviades de/cap el 
 * client així com mètodes bàsics per accedir-hi i modificar-los. 
 * Aquestes dades seran retornades des del client (desab o actua).
 * 
 */
@Entity
@Table(name = "config")
public class Config implements Serializable {
	private static final long serialVersionUID = -6718889704420292504L;
	private Integer idconfig;
	private Integer numfacturaactual;
	private Float percentatgeiva;
	private String nomtaller;
	private String adrtaller;
	private String poblaciotaller;
	private String provinciataller;
	private String codipostaltaller;
	private String telefontaller;
	private String faxtaller;
	private String emailtaller;
	private String webtaller;
	private String niftaller;
	/**
	 * No-argument constructor the persistence provider needs to build instances before filling
	 * them through the setters.
	 */
	public Config() {
	}
	/**
	 * Sets only numfacturaactual, the one column besides the key declared not nullable; every
	 * other field stays null.
	 */
	public Config(Integer numfacturaactual) {
		this.numfacturaactual = numfacturaactual;
	}
	/**
	 * Takes every column except the key, which stays null so the database can assign it on insert;
	 * arguments are stored as given, with no length or null checks against the column limits.
	 */
	public Config(Integer numfacturaactual, Float percentatgeiva, String nomtaller, String adrtaller,
			String poblaciotaller, String provinciataller, String codipostaltaller, String telefontaller,
			String faxtaller, String emailtaller, String webtaller, String niftaller) {
		this.numfacturaactual = numfacturaactual;
		this.percentatgeiva = percentatgeiva;
		this.nomtaller = nomtaller;
		this.adrtaller = adrtaller;
		this.poblaciotaller = poblaciotaller;
		this.provinciataller = provinciataller;
		this.codipostaltaller = codipostaltaller;
		this.telefontaller = telefontaller;
		this.faxtaller = faxtaller;
		this.emailtaller = emailtaller;
		this.webtaller = webtaller;
		this.niftaller = niftaller;
	}
	/**
	 * IDENTITY means idconfig is null on a new instance until the database assigns it during
	 * insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idconfig", unique = true, nullable = false)
	public Integer getIdconfig() {
		return this.idconfig;
	}
	public void setIdconfig(Integer idconfig) {
		this.idconfig = idconfig;
	}
	/**
	 * Declared not nullable, so a new Config needs this value set before it is saved.
	 */
	@Column(name = "numfacturaactual", nullable = false)
	public Integer getNumfacturaactual() {
		return this.numfacturaactual;
	}
	public void setNumfacturaactual(Integer numfacturaactual) {
		this.numfacturaactual = numfacturaactual;
	}
	/**
	 * precision and scale describe the column for schema generation; the value itself is a Float,
	 * so it carries binary floating-point rounding.
	 */
	@Column(name = "percentatgeiva", precision = 12, scale = 0)
	public Float getPercentatgeiva() {
		return this.percentatgeiva;
	}
	public void setPercentatgeiva(Float percentatgeiva) {
		this.percentatgeiva = percentatgeiva;
	}
	/**
	 * Each text column from here on is optional, with the maximum length given; nothing in this
	 * class shortens a longer string.
	 */
	@Column(name = "nomtaller", length = 50)
	public String getNomtaller() {
		return this.nomtaller;
	}
	public void setNomtaller(String nomtaller) {
		this.nomtaller = nomtaller;
	}
	@Column(name = "adrtaller", length = 80)
	public String getAdrtaller() {
		return this.adrtaller;
	}
	public void setAdrtaller(String adrtaller) {
		this.adrtaller = adrtaller;
	}
	@Column(name = "poblaciotaller", length = 60)
	public String getPoblaciotaller() {
		return this.poblaciotaller;
	}
	public void setPoblaciotaller(String poblaciotaller) {
		this.poblaciotaller = poblaciotaller;
	}
	@Column(name = "provinciataller", length = 60)
	public String getProvinciataller() {
		return this.provinciataller;
	}
	public void setProvinciataller(String provinciataller) {
		this.provinciataller = provinciataller;
	}
	@Column(name = "codipostaltaller", length = 10)
	public String getCodipostaltaller() {
		return this.codipostaltaller;
	}
	public void setCodipostaltaller(String codipostaltaller) {
		this.codipostaltaller = codipostaltaller;
	}
	@Column(name = "telefontaller", length = 20)
	public String getTelefontaller() {
		return this.telefontaller;
	}
	public void setTelefontaller(String telefontaller) {
		this.telefontaller = telefontaller;
	}
	@Column(name = "faxtaller", length = 20)
	public String getFaxtaller() {
		return this.faxtaller;
	}
	public void setFaxtaller(String faxtaller) {
		this.faxtaller = faxtaller;
	}
	@Column(name = "emailtaller", length = 60)
	public String getEmailtaller() {
		return this.emailtaller;
	}
	public void setEmailtaller(String emailtaller) {
		this.emailtaller = emailtaller;
	}
	@Column(name = "webtaller", length = 80)
	public String getWebtaller() {
		return this.webtaller;
	}
	public void setWebtaller(String webtaller) {
		this.webtaller = webtaller;
	}
	@Column(name = "niftaller", length = 20)
	public String getNiftaller() {
		return this.niftaller;
	}
	public void setNiftaller(String niftaller) {
		this.niftaller = niftaller;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Transient
	@Override
	public String toString() {
		// Lists all thirteen fields, key included, in alphabetical order of name rather than
		// declaration order; unset fields print as null.
		StringBuilder builder = new StringBuilder();
		builder.append("Config [adrtaller=").append(adrtaller).append(", codipostaltaller=").append(codipostaltaller)
				.append(", emailtaller=").append(emailtaller).append(", faxtaller=").append(faxtaller)
				.append(", idconfig=").append(idconfig).append(", niftaller=").append(niftaller)
				.append(", nomtaller=").append(nomtaller).append(", numfacturaactual=").append(numfacturaactual)
				.append(", percentatgeiva=").append(percentatgeiva).append(", poblaciotaller=").append(poblaciotaller)
				.append(", provinciataller=").append(provinciataller).append(", telefontaller=").append(telefontaller)
				.append(", webtaller=").append(webtaller).append("]");
		return builder.toString();
	}
}
