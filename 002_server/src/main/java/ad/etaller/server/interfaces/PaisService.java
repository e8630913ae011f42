package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Pais;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei PaisService que conté les operacions per obtenir el Pais
 */
@Remote
public interface PaisService {

	/**
	 * Recerca un país per id
	 * 
	 * @param id
	 *            Integer
	 * @return Pais
	 * @throws EtallerException
	 */
	public Pais recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Pais ordenats per nom de país
	 * 
	 * @return List<Pais>
	 * @throws EtallerException
	 */
	public List<Pais> llistaPerNomPais() throws EtallerException;
}
