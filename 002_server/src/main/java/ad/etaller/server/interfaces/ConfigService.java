package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Config;

import javax.ejb.Remote;

/**
 * Servei ConfigService que conté les operacions sobre el Config
 */
@Remote
public interface ConfigService {

	/**
	 * Inserta un Config a la base de dades
	 * 
	 * @param config
	 *            Config
	 * @throws EtallerException
	 */
	public void desar(Config config) throws EtallerException;

	/**
	 * Actualitza la informació del Config
	 * 
	 * @param config
	 *            Config
	 * @return Config
	 * @throws EtallerException
	 */
	public Config actualitzar(Config config) throws EtallerException;

	/**
	 * Recerca un Config per id
	 * 
	 * @param id
	 *            Integer
	 * @return Config
	 * @throws EtallerException
	 */
	public Config recercaPerId(Integer id) throws EtallerException;
}
