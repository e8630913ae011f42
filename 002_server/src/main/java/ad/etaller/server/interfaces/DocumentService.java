package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Document;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei DocumentService que conté les operacions per obtenir el Document
 */
@Remote
public interface DocumentService {

	/**
	 * Recerca un Document per id
	 * 
	 * @param id
	 *            Integer
	 * @return Document
	 * @throws EtallerException
	 */
	public Document recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Document ordenat per descripció
	 * 
	 * @return List<Document>
	 * @throws EtallerException
	 */
	public List<Document> llistaPerDescripcio() throws EtallerException;
}
