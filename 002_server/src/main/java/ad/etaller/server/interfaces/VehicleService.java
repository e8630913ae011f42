package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Vehicle;

import java.util.List;

import javax.ejb.Remote;

/**
 * Interfície del servei Vehicle que conté les operacions CRUD
 */
@Remote
public interface VehicleService {

	/**
	 * Inserta un Vehicle a la base de dades
	 * 
	 * @param vehicle
	 *            Vehicle
	 * @throws EtallerException
	 */
	public void desar(Vehicle vehicle) throws EtallerException;

	/**
	 * Esborra un Vehicle a la base de dades
	 * 
	 * @param vehicle
	 *            Vehicle
	 * @throws EtallerException
	 */
	public void esborrar(Vehicle vehicle) throws EtallerException;

	/**
	 * Actualitza la informació del Vehicle
	 * 
	 * @param vehicle
	 *            Vehicle
	 * @return Vehicle
	 * @throws EtallerException
	 */
	public Vehicle actualitzar(Vehicle vehicle) throws EtallerException;

	/**
	 * Recerca un Vehicle per id
	 * 
	 * @param id
	 *            Integer
	 * @return Vehicle
	 * @throws EtallerException
	 */
	public Vehicle recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Vehicle segons una cadena de cerca a la matricula
	 * 
	 * @param cercaMatr
	 *            Object
	 * @return List<Vehicle>
	 * @throws EtallerException
	 */
	public List<Vehicle> llistaPerMatricula(Object cercaMatr)
			throws EtallerException;
}
