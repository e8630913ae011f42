/*
 * Read-only stateless remote EJB for Document entities, giving lookup by id and a sorted list of
 * active documents; runtime failures are rethrown as EtallerException named after the method.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Document;
import ad.etaller.server.interfaces.DocumentService;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding="ejb/DocumentService")
public class DocumentServiceBean implements DocumentService
{
  // Conexió a la base de dades (injecció de dependències).
  @PersistenceContext(unitName="eTallerEJBPU")
  private EntityManager entityManager;
  
  @Override
  public Document recercaPerId(Integer idDocument) throws EtallerException 
  {
    try
    {
        // find gives null for an unknown id rather than throwing.
        return this.entityManager.find(Document.class, idDocument);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error DocumentService.recercaPerId : "+rex.getMessage());
    }
  }

  @Override
  public List<Document> llistaPerDescripcio() throws EtallerException 
  {
    try
    {
        // Documents whose dataBaixa is set are filtered out, and the rest are ordered by
        // descripcio.
        String queryString = "select d from Document d where d.dataBaixa is null order by d.descripcio";
        Query query = this.entityManager.createQuery(queryString);
        return query.getResultList();
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error DocumentService.llistaPerDescripcio : "+rex.getMessage());
    }
  }
}
