package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Marca;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei MarcaService que conté les operacions CRUD
 */
@Remote
public interface MarcaService {

	/**
	 * Inserta una marca a la base de dades
	 * 
	 * @param marca
	 *            Marca
	 * @throws EtallerException
	 */
	public void desar(Marca marca) throws EtallerException;

	/**
	 * Esborra una marca de la base de dades
	 * 
	 * @param marca
	 *            Marca
	 * @throws EtallerException
	 */
	public void esborrar(Marca marca) throws EtallerException;

	/**
	 * Actualitza la informació de la marca
	 * 
	 * @param marca
	 *            Marca
	 * @return Marca
	 * @throws EtallerException
	 */
	public Marca actualitzar(Marca marca) throws EtallerException;

	/**
	 * Recerca una marca per id
	 * 
	 * @param id
	 *            Integer
	 * @return Marca
	 * @throws EtallerException
	 */
	public Marca recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Marca ordenats per nom de marca
	 * 
	 * @return List<Marca>
	 * @throws EtallerException
	 */
	public List<Marca> llistaPerNomMarca() throws EtallerException;
}
