/*
 * Read-only stateless remote EJB for Concepte entities, giving lookup by id and a list of active
 * entries; runtime failures are rethrown as EtallerException named after the method.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Concepte;
import ad.etaller.server.interfaces.ConcepteService;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding="ejb/ConcepteService")
public class ConcepteServiceBean implements ConcepteService
{
  // Conexió a la base de dades (injecció de dependències).
  @PersistenceContext(unitName="eTallerEJBPU")
  protected EntityManager entityManager;
  
  @Override
  public Concepte recercaPerId(Integer idConcepte) throws EtallerException 
  {
    try
    {
        // find returns null when no Concepte has that id, while a null id makes JPA throw
        // IllegalArgumentException, reported as EtallerException.
        return this.entityManager.find(Concepte.class, idConcepte);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ConcepteService.recercaPerId : "+rex.getMessage());
    }
  }
  
  @Override
  public List<Concepte> llistaPerDescripcio() throws EtallerException 
  {
    try
    {
        // Entries with dataBaixa set are left out, and the rest come sorted by descripcio.
        String queryString = "select c from Concepte c where c.dataBaixa is null order by c.descripcio";
        Query query = this.entityManager.createQuery(queryString);

        return query.getResultList();
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ConcepteService.llistaPerDescripcio : "+rex.getMessage());
    }
  }
}
