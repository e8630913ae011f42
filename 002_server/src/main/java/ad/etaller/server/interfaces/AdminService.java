package ad.etaller.server.interfaces;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.TipusUsuari;
import ad.etaller.server.entity.Usuari;

import java.util.List;

import javax.ejb.Remote;

/**
 * Interfície d'administració
 */
@Remote
public interface AdminService {

	/**
	 * Crea una instància d'usuari
	 * 
	 * @param usuari
	 *            - Objecte Usuari
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public void creaUsuari(Usuari usuari) throws EtallerException;

	/**
	 * Donar de baixa un usuari
	 * 
	 * @param usuari
	 *            - Objecte Usuari
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public void baixaUsuari(Usuari usuari) throws EtallerException;

	/**
	 * Modificar un usuari
	 * 
	 * @param usuari
	 *            - objecte
	 * @return Usuari
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public Usuari modificaUsuari(Usuari usuari) throws EtallerException;

	/**
	 * Recerca usuari per id
	 * 
	 * @param id
	 *            Integer
	 * @return Usuari
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public Usuari recercaUsuariPerId(Integer id) throws EtallerException;

	/**
	 * Recerca usuari actiu
	 * 
	 * @param codiUsuari
	 *            String
	 * @return Usuari
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public Usuari recercaUsuariActiu(String codiUsuari)
			throws EtallerException;

	/**
	 * LLista del usuaris
	 * 
	 * @return List<Usuari>
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public List<Usuari> llistaUsuaris() throws EtallerException;

	/**
	 * Canvi de contrasenya
	 * 
	 * @return boolean
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public boolean canviPassword() throws EtallerException;

	/**
	 * Assignar drets al usuari
	 * 
	 * @return boolean
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public boolean assignaDrets() throws EtallerException;

	/**
	 * Canvi de paràmetres
	 * 
	 * @return boolean
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public boolean canviParametresAplicacio() throws EtallerException;

	/**
	 * Iniciar sessió
	 * 
	 * @param codiUsuari
	 *            String
	 * @param contrasenya
	 *            String
	 * @return Usuari
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public Usuari iniciaSessio(String codiUsuari, String contrasenya)
			throws EtallerException;

	/**
	 * Finalitzar sessió
	 * 
	 * @param u
	 *            Usuari de la sessió
	 * @return boolean
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public boolean tancaSessio(Usuari u) throws EtallerException;

	/**
	 * Llista de TipusUsuari
	 * 
	 * @return List<TipusUsuari>
	 * @throws EtallerException
	 *             en cas d'error
	 */
	public List<TipusUsuari> llistaTipusUsuari() throws EtallerException;

}
