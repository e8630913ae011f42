package ad.etaller.server.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Classe Usuari
 **/
@Entity
@Table(name = "usuaris")
public class Usuari extends Persona implements Serializable {

	/**
	 * Serial - Versió UID
	 */
	private static final long serialVersionUID = 6789533331813534697L;

	/**
	 * ID usuari
	 */
	private Integer id;
	/**
	 * Codi d'usuari
	 */
	private String codiUsuari;
	/**
	 * Contrasenya
	 */
	private String contrasenya;
	/**
	 * 0 - Administrador del sistema 1 - Gestor, Administratiu 2 - Operari
	 */
	private Integer tipusUsuari;

	/**
	 * Constructor
	 */
	public Usuari() {
		
	}

	/**
	 * Mètode que retorna l'id de l'usuari
	 * 
	 * @return the id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idUsuari", unique = true)
	public Integer getId() {
		// Null until the row is inserted; with IDENTITY the database assigns the value.
		return this.id;
	}

	/**
	 * Mètode que assigna un id a l'usuari
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Getter de nom de l'usuari
	 */
	@Override
	@Column(name = "nom", length = 60)
	public String getNom() {
		// Because @Id sits on a getter, mapping is by property access, so these overrides are
		// where the inherited Persona properties get their columns in this table.
		return super.getNom();
	}

	/**
	 * Setter de nom de l'usuari
	 */
	@Override
	public void setNom(String nom) {
		super.setNom(nom);
	}

	/**
	 * Getter de cognoms de l'usuari
	 */
	@Override
	@Column(name = "cognoms", length = 60)
	public String getCognoms() {
		return super.getCognoms();
	}

	/**
	 * Setter de cognoms de l'usuari
	 */
	@Override
	public void setCognoms(String cognoms) {
		super.setCognoms(cognoms);
	}

	/**
	 * Getter de la data d'alta de l'usuari
	 */
	@Override
	@Temporal(TemporalType.DATE)
	@Column(name = "dataAlta", length = 10)
	public Date getDataAlta() {
		// TemporalType.DATE stores only the day, so any time of day is lost after a round trip
		// through the database.
		return super.getDataAlta();
	}

	/**
	 * Setter de la data d'alta de l'usuari
	 */
	@Override
	public void setDataAlta(Date dataAlta) {
		super.setDataAlta(dataAlta);
	}

	/**
	 * Getter de la data de baixa de l'usuari
	 */
	@Override
	@Temporal(TemporalType.DATE)
	@Column(name = "dataBaixa", length = 10)
	public Date getDataBaixa() {
		return super.getDataBaixa();
	}

	/**
	 * Setter de la data de baixa de l'usuari
	 */
	@Override
	public void setDataBaixa(Date dataBaixa) {
		super.setDataBaixa(dataBaixa);
	}

	/**
	 * Getter del codi d'usuari
	 * 
	 * @return the codiUsuari
	 */
	@Column(name = "codiUsuari", length = 15)
	public String getCodiUsuari() {
		return this.codiUsuari;
	}

	/**
	 * Setter del codi d'usuari
	 * 
	 * @param codiUsuari
	 *            the codiUsuari to set
	 */
	public void setCodiUsuari(String codiUsuari) {
		this.codiUsuari = codiUsuari;
	}

	/**
	 * Getter de la contrasenya de l'usuari
	 * 
	 * @return the contrasenya
	 */
	@Column(name = "contrasenya", length = 60)
	public String getContrasenya() {
		return this.contrasenya;
	}

	/**
	 * Setter de la contrasenya de l'usuari
	 * 
	 * @param contrasenya
	 *            the contrasenya to set
	 */
	public void setContrasenya(String contrasenya) {
		this.contrasenya = contrasenya;
	}

	/**
	 * Getter del tipus d'usuari
	 * 
	 * @return the tipusUsuari
	 */
	@Column(name = "tipusUsuari")
	public Integer getTipusUsuari() {
		return this.tipusUsuari;
	}

	/**
	 * Setter del tipus d'usuari
	 * 
	 * @param tipusUsuari
	 *            the tipusUsuari to set
	 */
	public void setTipusUsuari(Integer tipusUsuari) {
		this.tipusUsuari = tipusUsuari;
	}

	/**
	 * Descripció de l'usuari
	 */
	@Transient
	@Override
	public String toString() {
		// The text holds every field except contrasenya; keep it out if more fields are added.
		return new StringBuilder("Usuari [").append("codiUsuari=")
				.append(this.codiUsuari).append(", ").append("cognoms=")
				.append(super.getCognoms()).append(", ")
				.append("dataAlta=").append(super.getDataAlta()).append(", ")
				.append("dataBaixa=").append(super.getDataBaixa()).append(", ")
				.append("idUsuari=").append(this.id).append(", ")
				.append("nom=")
				.append(super.getNom()).append(", ")
				.append("tipusUsuari=").append(this.tipusUsuari).append("]")
				.toString();
	}

	/**
	 * Retorna una descripció del tipus d'usuari
	 * 
	 * @return descripció del tipus d'usuari
	 */
	@Transient
	public String getDescripcioTipusUsuari() {

		String[] descTipUsr = new String[] { "ADMINISTRADOR DEL SISTEMA",
				"GESTOR - ADMINISTRATIU", "OPERARI" };
		// tipusUsuari indexes this array directly, so the order must match the codes on the field:
		// 0, 1, 2. A null value or any value outside 0 to 2 has no description.
		if (this.tipusUsuari == null || this.tipusUsuari < 0 || this.tipusUsuari >= descTipUsr.length)
			return "";
		return descTipUsr[this.tipusUsuari];

	}
}
