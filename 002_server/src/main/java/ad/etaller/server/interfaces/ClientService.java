package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Client;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei de Client que conté les operacions CRUD
 */
@Remote
public interface ClientService {

	/**
	 * Inserta un Client a la base de dades
	 * 
	 * @param client
	 *            Client
	 * @throws EtallerException
	 */
	public void desar(Client client) throws EtallerException;

	/**
	 * Esborra un Client a la base de dades
	 * 
	 * @param client
	 *            Client
	 * @throws EtallerException
	 */
	public void esborrar(Client client) throws EtallerException;

	/**
	 * Actualitza la informació del Client
	 * 
	 * @param client
	 *            Client
	 * @return Client
	 * @throws EtallerException
	 */
	public Client actualitzar(Client client) throws EtallerException;

	/**
	 * Recerca un Client per id
	 * 
	 * @param id
	 *            Integer
	 * @return Client
	 * @throws EtallerException
	 */
	public Client recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Client per cognoms i nom segons les cadenes de cerca
	 * 
	 * @param cercaCog
	 *            Object
	 * @param cercaNom
	 *            Object
	 * @return List<Client>
	 * @throws EtallerException
	 */
	public List<Client> llistaPerCognomsNom(Object cercaCog, Object cercaNom)
			throws EtallerException;
}
