package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Motor;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei MotorService que conté les operacions per obtenir el Motor
 */
@Remote
public interface MotorService {

	/**
	 * Recerca un Motor per id
	 * 
	 * @param id
	 *            Integer
	 * @return Motor
	 * @throws EtallerException
	 */
	public Motor recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Motor ordenat per descripció
	 * 
	 * @return List<Motor>
	 * @throws EtallerException
	 */
	public List<Motor> llistaPerDescripcio() throws EtallerException;
}
