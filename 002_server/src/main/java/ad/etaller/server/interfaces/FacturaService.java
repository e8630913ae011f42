package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Factura;
import ad.etaller.server.entity.LiniaFactura;

import java.util.List;

import javax.ejb.Remote;

/**
 * Servei FacturaService que conté les operacions CRUD
 */
@Remote
public interface FacturaService {

	/**
	 * Inserta una factura a la base de dades
	 * 
	 * @param factura
	 *            Factura
	 * @return Factura
	 * @throws EtallerException
	 */
	public Factura desar(Factura factura) throws EtallerException;

	/**
	 * Actualitza la informació de la Factura
	 * 
	 * @param factura
	 *            Factura
	 * @return Factura
	 * @throws EtallerException
	 */
	public Factura actualitzar(Factura factura) throws EtallerException;

	/**
	 * Recerca una factura per id
	 * 
	 * @param id
	 *            Integer
	 * @return Factura
	 * @throws EtallerException
	 */
	public Factura recercaPerId(Integer id) throws EtallerException;

	/**
	 * LLista de Factures segons número de factura, matrícula del vehicle o
	 * cognoms del client
	 * 
	 * @param cercaNumFact
	 *            Object
	 * @param cercaMatricula
	 *            Object
	 * @param cercaCognoms
	 *            Object
	 * @return List<Factura>
	 * @throws EtallerException
	 */
	public List<Factura> llistaPerNumFactura(Object cercaNumFact,
			Object cercaMatricula, Object cercaCognoms) throws EtallerException;

	/**
	 * Afegeix una linia de factura al registre actual
	 * 
	 * @param factura
	 *            Factura
	 * @param liniaFact
	 *            LiniaFactura
	 * @return LiniaFactura
	 * @throws EtallerException
	 */
	public LiniaFactura desarLinia(Factura factura, LiniaFactura liniaFact)
			throws EtallerException;

	/**
	 * Esborra una linia de factura al registre actual
	 * 
	 * @param factura
	 *            Factura
	 * @param liniaFact
	 *            LiniaFactura
	 * @throws EtallerException
	 */
	public void esborrarLinia(Factura factura, LiniaFactura liniaFact)
			throws EtallerException;

	/**
	 * Actualitza la informació de la linia de factura
	 * 
	 * @param liniaFact
	 *            LiniaFactura
	 * @return LiniaFactura
	 * @throws EtallerException
	 */
	public LiniaFactura actualitzarLinia(LiniaFactura liniaFact)
			throws EtallerException;

	/**
	 * Recerca la linia de factura per id al registre
	 * 
	 * @param id
	 *            Integer
	 * @return LiniaFactura
	 * @throws EtallerException
	 */
	public LiniaFactura recercaPerIdLinia(Integer id) throws EtallerException;
}
