/*
 * Plain serializable holder for a user type's numeric id and description, with no persistence
 * annotations, so it is not mapped to any table.
 */
package ad.etaller.server.entity;

import java.io.Serializable;

public class TipusUsuari implements Serializable {

	private static final long serialVersionUID = -1115553978917662599L;
	private Integer id;
	private String descTipusUsuari;

	public TipusUsuari() {

	}

	public TipusUsuari(Integer id, String descTipusUsuari) {
		this.id = id;
		this.descTipusUsuari = descTipusUsuari;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescTipusUsuari() {
		return descTipusUsuari;
	}

	public void setDescTipusUsuari(String descTipusUsuari) {
		this.descTipusUsuari = descTipusUsuari;
	}

}
