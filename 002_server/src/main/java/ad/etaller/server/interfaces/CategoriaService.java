package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Categoria;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei de Categoria que conté les operacions CRUD
 */
@Remote
public interface CategoriaService {

	/**
	 * Inserta una categoria a la base de dades
	 * 
	 * @param categoria
	 *            Categoria
	 * @throws EtallerException
	 */
	public void desar(Categoria categoria) throws EtallerException;

	/**
	 * Esborra una categoria a la base de dades
	 * 
	 * @param categoria
	 *            Categoria
	 * @throws EtallerException
	 */
	public void esborrar(Categoria categoria) throws EtallerException;

	/**
	 * Actualitza la informació del categoria
	 * 
	 * @param categoria
	 *            Categoria
	 * @return Categoria
	 * @throws EtallerException
	 */
	public Categoria actualitzar(Categoria categoria) throws EtallerException;

	/**
	 * Recerca una categoria per id
	 * 
	 * @param id
	 *            Integer
	 * @return Categoria
	 * @throws EtallerException
	 */
	public Categoria recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de categories ordenades per descripció
	 * 
	 * @return List<Categoria>
	 * @throws EtallerException
	 */
	public List<Categoria> llistaPerDescripcio() throws EtallerException;
}
