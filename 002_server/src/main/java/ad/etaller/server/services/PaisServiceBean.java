/*
 * Reads Pais records through a JPA entity manager injected by the container, either one by primary
 * key or the whole list sorted by country name. Both methods turn runtime persistence errors into
 * EtallerException, with the method name prefixed.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Pais;
import ad.etaller.server.interfaces.PaisService;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding = "ejb/PaisService")
public class PaisServiceBean implements PaisService {

	@PersistenceContext(unitName = "eTallerEJBPU")
	protected EntityManager entityManager;
	
	public Pais recercaPerId(Integer id) throws EtallerException {
		try {
			// JPA find returns null when no row has this id, so callers must check for null.
			return entityManager.find(Pais.class, id);
		} catch (RuntimeException rex) {
			throw new EtallerException("Error PaisService.recercaPerId : " + rex.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public List<Pais> llistaPerNomPais() throws EtallerException {
		try {
			// Only countries with a null dataBaixa are listed.
			final String queryString = "select p from Pais p where p.dataBaixa is null order by p.nomPais";
			Query query = entityManager.createQuery(queryString);
			return query.getResultList();
		} catch (RuntimeException rex) {
			throw new EtallerException("Error PaisService.llistaPerNomPais : " + rex.getMessage());
		}
	}

}
