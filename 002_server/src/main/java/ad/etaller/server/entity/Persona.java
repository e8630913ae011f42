package ad.etaller.server.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe Persona: dades comunes d'Usuari i Client. No té mapeig propi; les
 * subclasses redefineixen els getters per assignar-los les columnes.
 */
public class Persona implements Serializable {

	private static final long serialVersionUID = 2834157283470927456L;
	private String nom;
	private String cognoms;
	private Date dataAlta;
	private Date dataBaixa;

	public String getNom() {
		return this.nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getCognoms() {
		return this.cognoms;
	}

	public void setCognoms(String cognoms) {
		this.cognoms = cognoms;
	}

	public Date getDataAlta() {
		return this.dataAlta;
	}

	public void setDataAlta(Date dataAlta) {
		this.dataAlta = dataAlta;
	}

	public Date getDataBaixa() {
		return this.dataBaixa;
	}

	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	/**
	 * Etiqueta de la persona: cognoms i nom
	 * 
	 * @return "cognoms, nom"
	 */
	public String getCognomsNom() {
		return this.cognoms + ", " + this.nom;
	}
}
