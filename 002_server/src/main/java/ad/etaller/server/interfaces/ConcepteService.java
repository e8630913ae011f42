package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Concepte;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei ConcepteService que conté les operacions per obtenir el Concepte
 */
@Remote
public interface ConcepteService {

	/**
	 * Recerca un concepte per id
	 * 
	 * @param id
	 *            Integer
	 * @return Concepte
	 * @throws EtallerException
	 */
	public Concepte recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Concepte ordenats per descripció
	 * 
	 * @return List<Concepte>
	 * @throws EtallerException
	 */
	public List<Concepte> llistaPerDescripcio() throws EtallerException;
}
